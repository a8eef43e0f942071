package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;

/** Stand-in for the ad library (an ad service, not rebuilt here). */
public class AdViewWrapper {
	/** Stand-in interstitial: it loads nothing and never has an ad ready, so Show never shows one. */
	public static class InterstitialAdWrapper {
		private boolean initialized;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			initialized = true;
		}

		public boolean IsInitialized() {
			return initialized;
		}

		public void LoadAd() {
			BA.LogInfo("No ad service: no ad is loaded");
		}

		public boolean getReady() {
			return false;
		}

		public void Show() {
			BA.LogInfo("No ad service: no ad to show");
		}
	}
}
