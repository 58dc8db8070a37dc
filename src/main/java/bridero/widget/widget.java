/*
 * Runs a home-screen widget that shows one star at a time from the asset file stars.txt, together
 * with a matching line from description.txt. The nested receiver turns each broadcast into a start
 * of the service. The service lifecycle methods hand control to the event subs through the shared
 * processBA, and those subs keep the star list, its size _pl and the current index _i in static
 * fields. Every navigation sub changes _i and then calls _pickstar, which splits that record and
 * hands it to _setwidget to fill and push the RemoteViews. Panel subs only toggle visibility and
 * push the layout again.
 */
package bridero.widget;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class widget extends  android.app.Service{
	/**
	 * Receives the widget's broadcasts and starts the service instead of handling them here, so
	 * all widget logic runs inside the service.
	 */
	public static class widget_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (widget) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, widget.class);
            // The original intent travels as an extra under this key, so _service_start can later
            // tell which widget event fired; a null intent just starts the service without it.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
                (context, in, false, BA.class);
		}

	}
    static widget mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return widget.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static and survives service restarts, so process-wide setup runs only on
        // the first creation in a process.
        if (processBA == null) {
            processBA = new BA(this, null, null, "bridero.widget", "bridero.widget.widget");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // Runs the main module's global initialisation by reflection before any sub runs;
                // any failure aborts creation as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "bridero.widget.widget", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows it; otherwise the
        // runnable queued in onStartCommand raises it later.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
		    processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (widget) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is routed through onStartCommand so both paths share one
		// handler.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
		// When the starter is ready, the runnable handling the start is accepted and the empty
		// statement skips the else branch.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			// Starter service not ready yet: create once layouts are available
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (widget) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not recreate the service on its own after killing it; each widget
		// broadcast starts it again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (widget) Start **");
    	java.lang.reflect.Method startEvent;
		// The sub is found by its lower-case name in the loaded sub table; if it is absent, a
		// start does nothing.
		startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// Only subs that take a parameter get the intent, wrapped as an IntentWrapper.
			if (startEvent.getParameterTypes().length > 0) {
				anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", iw);
			}
			else {
                processBA.raiseEvent(null, "service_start");
			}
		}
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (widget) Destroy **");
        // service_destroy is raised before processBA.service and mostCurrent are cleared, so the
        // sub can still reach this instance.
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
        processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
    }
    
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Single RemoteViews wrapper for the whole widget; every visible change goes through it and takes
 * effect only after UpdateWidget.
 */
public static anywheresoftware.b4a.objects.RemoteViewsWrapper  _rv = null;
/**
 * Index of the shown star in _slist and _elist, kept in the range 0 to _pl-1 by the navigation
 * subs.
 */
public static int _i = 0;
public static int _pl = 0;
/**
 * Fields of the current star record; _setwidget reads it by index (0 and 1 as coordinates in
 * degrees, 4 distance, 8 spectrum, 10 a name used for an image file, 11 HIP number, 14
 * designation, 15 star name).
 */
public static String[] _st = null;
public main _main = null;
public static anywheresoftware.b4a.objects.collections.List  _elist = null;
public static anywheresoftware.b4a.objects.collections.List  _slist = null;
public calc _calc = null;
public static String  _imvatlas_click() throws Exception{
// Clicking an image opens an overlay panel; clicking that panel hides it again in the matching
// _panelN_click sub.
_rv.SetVisible(processBA,"Panel4",anywheresoftware.b4a.keywords.Common.True);
_rv.UpdateWidget(processBA);
return "";
}
public static String  _imvconst_click() throws Exception{
_rv.SetVisible(processBA,"imvConst",anywheresoftware.b4a.keywords.Common.False);
_rv.UpdateWidget(processBA);
return "";
}
public static String  _imvspectral_click() throws Exception{
// Rnd draws from 0 inclusive to _pl exclusive, so any star can be picked, including the current
// one.
_i = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (_pl));
_pickstar();
return "";
}
public static String  _imvstar_click() throws Exception{
_rv.SetVisible(processBA,"Panel2",anywheresoftware.b4a.keywords.Common.True);
_rv.UpdateWidget(processBA);
return "";
}
public static String  _labdata_click() throws Exception{
_rv.SetVisible(processBA,"Panel3",anywheresoftware.b4a.keywords.Common.True);
_rv.UpdateWidget(processBA);
return "";
}
public static String  _labdata_longclick() throws Exception{
return "";
}
public static String  _labfunc_click() throws Exception{
_rv.SetVisible(processBA,"imvConst",anywheresoftware.b4a.keywords.Common.True);
_rv.UpdateWidget(processBA);
return "";
}
public static String  _labnext_click() throws Exception{
// With _pl = 5 and _i = 4, the index becomes 5, equals _pl and wraps to 0.
_i = (int) (_i+1);
// wrap around to the first star
if (_i==_pl) { 
_i = (int) (0);};
_pickstar();
return "";
}
public static String  _labprev_click() throws Exception{
_i = (int) (_i-1);
// wrap around to the last star
if (_i==-1) { 
_i = (int) (_pl-1);};
_pickstar();
return "";
}
public static String  _labstar_click() throws Exception{
_i = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (_pl));
_pickstar();
return "";
}
public static String  _panel2_click() throws Exception{
_rv.SetVisible(processBA,"Panel2",anywheresoftware.b4a.keywords.Common.False);
_rv.UpdateWidget(processBA);
return "";
}
public static String  _panel3_click() throws Exception{
_rv.SetVisible(processBA,"Panel3",anywheresoftware.b4a.keywords.Common.False);
_rv.UpdateWidget(processBA);
return "";
}
public static String  _panel4_click() throws Exception{
_rv.SetVisible(processBA,"Panel4",anywheresoftware.b4a.keywords.Common.False);
_rv.UpdateWidget(processBA);
return "";
}
public static String  _pickstar() throws Exception{
// each line of stars.txt is a comma separated record
_st = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_slist.Get(_i)));
_setwidget();
return "";
}
public static String  _process_globals() throws Exception{
// Placeholder values; _rv, _slist and _elist are replaced in _service_create.
_rv = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_i = 0;
_i = 0;
_pl = 0;
_st = new String[(int) (0)];
java.util.Arrays.fill(_st,"");
_slist = new anywheresoftware.b4a.objects.collections.List();
_elist = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static String  _rv_disabled() throws Exception{
return "";
}
public static String  _rv_requestupdate() throws Exception{
// A refresh redraws the current star rather than choosing a new one.
_pickstar();
return "";
}
public static String  _service_create() throws Exception{
// Binds the wrapper to the widget layout; event names from that layout arrive as subs with the rv
// prefix.
_rv = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA, R.layout.widget_layout, "layout_widget", "rv");
_slist.Initialize();
// ReadList yields one entry per line, so _pl counts the lines in stars.txt.
_slist = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"stars.txt");
_pl = _slist.getSize();
_elist.Initialize();
// _setwidget reads _elist.Get(_i), so description.txt needs a line for each line in stars.txt, in
// the same order.
_elist = anywheresoftware.b4a.keywords.Common.File.ReadList(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"description.txt");
_pickstar();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
mostCurrent._service.StopAutomaticForeground();
// HandleWidgetEvents returns False when the intent is not a widget event it could dispatch, such
// as a plain start; in that case the widget is redrawn.
if (_rv.HandleWidgetEvents(processBA,(android.content.Intent)(_startingintent.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
_rv_requestupdate();};
return "";
}
public static String  _setwidget() throws Exception{
// _compute runs before any calc field is read below.
mostCurrent._calc._compute(processBA);
// order of magnitude of the distance selects the rounding
int _dmag = (int) (anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Logarithm(Double.parseDouble(_st[(int) (4)]),10)));
String _ninfo = "Vis mag: "+_st[(int) (2)]+""+anywheresoftware.b4a.keywords.Common.CRLF;
if (_dmag==0) { 
_ninfo = _ninfo+"Distance: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_st[(int) (4)]),(int) (2)))+"ly"+anywheresoftware.b4a.keywords.Common.CRLF;};
if (_dmag==1) { 
_ninfo = _ninfo+"Distance: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_st[(int) (4)]),(int) (1)))+"ly"+anywheresoftware.b4a.keywords.Common.CRLF;};
if (_dmag==2) { 
_ninfo = _ninfo+"Distance: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(Double.parseDouble(_st[(int) (4)]),(int) (0)))+"ly"+anywheresoftware.b4a.keywords.Common.CRLF;};
if (_dmag==3) { 
_ninfo = _ninfo+"Distance: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round(Double.parseDouble(_st[(int) (4)])/(double)10)*10)+"ly"+anywheresoftware.b4a.keywords.Common.CRLF;};
_ninfo = _ninfo+"Spectrum: "+_st[(int) (8)]+""+anywheresoftware.b4a.keywords.Common.CRLF;
_ninfo = _ninfo+"Radial: "+_st[(int) (5)]+"km/s"+anywheresoftware.b4a.keywords.Common.CRLF;
_ninfo = _ninfo+"HIP "+_st[(int) (11)];
// Both bitmaps are chosen by the lower-cased first letter of the spectrum field, so an asset named
// spk plus that letter and star plus that letter must exist for every spectral class in the data.
_rv.SetImage(processBA,"imvSpectral",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"spk"+_st[(int) (8)].substring((int) (0),(int) (1)).toLowerCase()+".png").getObject()));
_rv.SetImage(processBA,"imvStar",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"star"+_st[(int) (8)].substring((int) (0),(int) (1)).toLowerCase()+".png").getObject()));
String _itxt = _st[(int) (10)].toLowerCase()+".png";
// The image is set only when the asset exists; otherwise imvConst keeps the previous star's
// bitmap.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_itxt)) { 
_rv.SetImage(processBA,"imvConst",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_itxt).getObject()));
};
_rv.SetText(processBA,"labStar",BA.ObjectToCharSequence(_st[(int) (15)]));
_rv.SetText(processBA,"labData",BA.ObjectToCharSequence(_ninfo));
// Only the first three characters of field 10 are shown, so that field needs at least three
// characters.
_rv.SetText(processBA,"labConst",BA.ObjectToCharSequence(_st[(int) (10)].substring((int) (0),(int) (3))));
// replace Bayer abbreviations with Greek letters
_ninfo = _st[(int) (14)].replace("ALF",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (945)))).replace("ALF",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (945)))).replace("BET",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (946)))).replace("GAM",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (947)))).replace("DEL",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (948)))).replace("EPS",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (949)))).replace("LAM",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (955)))).replace("TET",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (952)))).replace("ZET",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (950))))+""+anywheresoftware.b4a.keywords.Common.CRLF;
// Coordinates are multiplied by calc._rad before formatting, so calc's formatters take radians.
_ninfo = _ninfo+mostCurrent._calc._degreera(processBA,Double.parseDouble(_st[(int) (0)])*mostCurrent._calc._rad)+"  ";
_ninfo = _ninfo+mostCurrent._calc._degreede(processBA,Double.parseDouble(_st[(int) (1)])*mostCurrent._calc._rad)+""+anywheresoftware.b4a.keywords.Common.CRLF;
_ninfo = _ninfo+"Abs mag: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._abm,(int) (2)))+""+anywheresoftware.b4a.keywords.Common.CRLF;
_ninfo = _ninfo+"Luminosity: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round(mostCurrent._calc._lum))+" x Sun"+anywheresoftware.b4a.keywords.Common.CRLF;
_ninfo = _ninfo+"Radius: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._rd,(int) (1)))+" x Sun"+anywheresoftware.b4a.keywords.Common.CRLF;
_ninfo = _ninfo+"Mass: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._mass,(int) (1)))+" x Sun"+anywheresoftware.b4a.keywords.Common.CRLF;
_ninfo = _ninfo+"Temp: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round(mostCurrent._calc._tf))+anywheresoftware.b4a.keywords.Common.Chr((int) (176))+"K"+anywheresoftware.b4a.keywords.Common.CRLF;
_ninfo = _ninfo+"Motion: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._eb,(int) (4)))+" mas/y"+anywheresoftware.b4a.keywords.Common.CRLF;
_ninfo = _ninfo+"Velocity: "+anywheresoftware.b4a.keywords.Common.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(mostCurrent._calc._sv,(int) (1)))+" km/s"+anywheresoftware.b4a.keywords.Common.CRLF;
_rv.SetText(processBA,"labDetails",BA.ObjectToCharSequence(_ninfo));
// atlas pages take the right ascension in hours and the declination in degrees
_ninfo = "SkyAtlas 2000 p"+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._calc._pageskyatlas2000(processBA,mostCurrent._calc._rad*Double.parseDouble(_st[(int) (0)])/(double)15,mostCurrent._calc._rad*Double.parseDouble(_st[(int) (1)])))+"\n";
_ninfo = _ninfo+"Uranometria p"+anywheresoftware.b4a.keywords.Common.NumberToString(mostCurrent._calc._pagenewuranometria(processBA,mostCurrent._calc._rad*Double.parseDouble(_st[(int) (0)])/(double)15,mostCurrent._calc._rad*Double.parseDouble(_st[(int) (1)])))+"\n";
_ninfo = _ninfo+"Millenium "+mostCurrent._calc._pagemillenium(processBA,mostCurrent._calc._rad*Double.parseDouble(_st[(int) (0)])/(double)15,mostCurrent._calc._rad*Double.parseDouble(_st[(int) (1)]));
_rv.SetText(processBA,"labPages",BA.ObjectToCharSequence(_ninfo));
_rv.SetText(processBA,"labDescription",BA.ObjectToCharSequence(_elist.Get(_i)));
// With _pl = 50 and _i = 9, the bar shows 100/50*10 = 20; the last star gives 100.
_rv.SetProgress(processBA,"pgBar",(int) (100/(double)_pl*(_i+1)));
_rv.UpdateWidget(processBA);
return "";
}
}
