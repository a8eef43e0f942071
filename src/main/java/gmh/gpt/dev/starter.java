package gmh.gpt.dev;

import anywheresoftware.b4a.objects.RuntimePermissions;

// Process-wide objects ----------------------------------

public class starter {
public static RuntimePermissions _permissions = null;
/**
 * Folder of the PDF that main shares; the FileProvider's files-path "pdfs/" serves it.
 */
public static String _pdfdir = "";
public static String  _process_globals() throws Exception{
_permissions = new RuntimePermissions();
_pdfdir = anywheresoftware.b4a.keywords.Common.File.getDirInternal()+"/pdfs";
new java.io.File(_pdfdir).mkdirs();
return "";
}
}
