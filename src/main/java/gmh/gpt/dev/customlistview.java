package gmh.gpt.dev;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

// A scrolling list of panels, stacked top to bottom ----------------------------------

public class customlistview {
public PanelWrapper _sv = null;
public PanelWrapper _panel = null;
public List _items = null;
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
_panel = new PanelWrapper();
_panel.Initialize(_ba,"");
ScrollView _scroll = new ScrollView(_ba.context);
_scroll.addView(_panel.getObject(),new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0));
_sv = new PanelWrapper();
_sv.setObject(_scroll);
// Opaque, so that a list added over an earlier one hides it.
_sv.setColor(Colors.Black);
_items = new List();
_items.Initialize();
return "";
}
/**
 * The scroll view that the activity adds.
 */
public PanelWrapper  _getlistpanel() throws Exception{
return _sv;
}
/**
 * Adds the panel below the last row, as wide as the list.
 */
public String  _additem(PanelWrapper _pnl,int _height,Object _value) throws Exception{
ViewGroup.LayoutParams _lp = _panel.getObject().getLayoutParams();
_panel.AddView((View)(_pnl.getObject()),0,_lp.height,-1,_height);
_lp.height = _lp.height+_height;
_panel.getObject().setLayoutParams(_lp);
_items.Add((Object)(_pnl));
return "";
}
/**
 * The index of the row whose panel is the view or holds it, else -1.
 */
public int  _getitemindex(ConcreteViewWrapper _v) throws Exception{
View _view = _v.getObject();
while (_view != null && _view.getParent() != _panel.getObject()) {
_view = _view.getParent() instanceof View ? (View) _view.getParent() : null;
}
return _view == null ? -1 : _panel.getObject().indexOfChild(_view);
}
public PanelWrapper  _getpanel(int _index) throws Exception{
return (PanelWrapper)(_items.Get(_index));
}
}
