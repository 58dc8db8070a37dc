/*
 * Static astronomy helpers that share state through public static fields. _compute parses the star
 * fields in mostCurrent._widget._st, so that reference must be set before it runs. Its results are
 * read from _abm, _lum, _tf, _rd, _mass, _eb, _vt and _sv, not from its empty return value. The
 * remaining methods are pure: two format angles as text, and three map RA and Dec to atlas pages.
 * _process_globals must run first, because _atnq adds _pi2, which stays 0 until then.
 */
package bridero.widget;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class calc {
private static calc mostCurrent = new calc();

/**
 * Always throws, so the module is used only through its static members.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public static double _rad = 0;
public static double _pi2 = 0;
/**
 * Outputs of _compute. Each call overwrites them.
 */
public static double _abm = 0;
public static double _lum = 0;
public static double _tf = 0;
public static double _rd = 0;
public static double _mass = 0;
public static double _eb = 0;
public static double _vt = 0;
public static double _sv = 0;
public Common __c = null;
public main _main = null;
public widget _widget = null;
// Full-circle arctangent of Y/X in the range 0..2*pi.
public static double  _atnq(anywheresoftware.b4a.BA __ba__,double _y,double _x) throws Exception{
// ATan returns values in -pi/2..pi/2. Adding pi when x<0 covers the left half-plane, and adding
// 2pi when x>0 and y<0 covers the lower right quadrant. Example: y=-1, x=1 gives -pi/4+2pi =
// 7pi/4. When x=0, y/x is infinite, so y<0 returns -pi/2 unadjusted.
double _br = anywheresoftware.b4a.keywords.Common.ATan(_y/(double)_x);
if (_x<0) { 
_br = _br+Math.PI;};
if (_x>0 && _y<0) { 
_br = _br+_pi2;};
return _br;
}
// Derives absolute magnitude, luminosity, temperature, radius, mass and velocities from the star data in Widget.st.
public static String  _compute(anywheresoftware.b4a.BA __ba__) throws Exception{
// Distance in st[4] over 3.2615 light-years per parsec gives parsecs, so _parallax is in
// arcseconds; st[4] = 32.615 gives _parallax = 0.1.
double _parallax = 1/(double)(Double.parseDouble(mostCurrent._widget._st[(int) (4)])/(double)3.2615);
// Distance modulus: M = m + 5(log10 _parallax + 1); at _parallax = 0.1 the absolute magnitude
// equals st[2].
_abm = (Double.parseDouble(mostCurrent._widget._st[(int) (2)])+(anywheresoftware.b4a.keywords.Common.Logarithm(_parallax,10)+1)*5);
// At _abm=4.84 this gives 1. Each magnitude brighter multiplies the result by 10^0.4, about 2.512.
_lum = (anywheresoftware.b4a.keywords.Common.Power(10,(4.84-_abm)*0.4));
// Each 3.684 decrease in st[3] multiplies _tf by 10.
_tf = (anywheresoftware.b4a.keywords.Common.Power(10,(14.551-Double.parseDouble(mostCurrent._widget._st[(int) (3)]))/(double)3.684));
// Uses _tf before it is rounded below. With _lum=1 and _tf=5785, _rd is 1.
_rd = anywheresoftware.b4a.keywords.Common.Sqrt(_lum)*anywheresoftware.b4a.keywords.Common.Power((5785/(double)_tf),2);
// Same exponent as _lum, divided by 3.3, so _mass equals _lum^(1/3.3).
_mass = (anywheresoftware.b4a.keywords.Common.Power(10,((4.84-_abm)*0.4)/(double)3.3));
double _pmra = Double.parseDouble(mostCurrent._widget._st[(int) (6)]);
double _pmdec = Double.parseDouble(mostCurrent._widget._st[(int) (7)]);
// Total proper motion is the hypotenuse of the RA and Dec components.
_eb = anywheresoftware.b4a.keywords.Common.Sqrt(_pmra*_pmra+_pmdec*_pmdec);
// With _eb=1 and _parallax=0.1, _vt is 47.4.
_vt = (_eb/(double)_parallax)*4.74;
// Treats st[5] and _vt as perpendicular components.
_sv = anywheresoftware.b4a.keywords.Common.Sqrt(Math.pow(Double.parseDouble(mostCurrent._widget._st[(int) (5)]),2)+Math.pow(_vt,2));
_tf = anywheresoftware.b4a.keywords.Common.Round(_tf/(double)10)*10;
// _m is the decimal order of _lum, so rounding to 5-_m places keeps about six significant digits.
// Example: 1234.5678 gives _m=3, rounds to 2 places and yields 1234.57.
int _m = (int) (anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Logarithm(_lum,10)));
_lum = anywheresoftware.b4a.keywords.Common.Round2(_lum,(int) (5-_m));
return "";
}
/**
 * Formats signed degrees as degrees, a degree sign, arcminutes and arcseconds, each floored and
 * padded to two digits. Example: -12.5 gives -12°30'00".
 */
public static String  _degreede(anywheresoftware.b4a.BA __ba__,double _dd) throws Exception{
double _g = anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_dd));
double _m = (anywheresoftware.b4a.keywords.Common.Abs(_dd)-_g)*60;
double _s = (_m-anywheresoftware.b4a.keywords.Common.Floor(_m))*60;
if (_dd>=0) { 
return "+"+anywheresoftware.b4a.keywords.Common.NumberFormat(_g,(int) (2),(int) (0))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)0xb0)))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_m),(int) (2),(int) (0))+"'"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_s),(int) (2),(int) (0))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)34)));
 }else {
return "-"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Abs(_g),(int) (2),(int) (0))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)0xb0)))+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_m),(int) (2),(int) (0))+"'"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_s),(int) (2),(int) (0))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(((int)34)));
 }
}
/**
 * Dividing by 15 converts degrees to hours. Example: 37.5 gives 02h30m00s.
 */
public static String  _degreera(anywheresoftware.b4a.BA __ba__,double _dd) throws Exception{
double _h = _dd/(double)15;
double _m = (_h-anywheresoftware.b4a.keywords.Common.Floor(_h))*60;
double _s = (_m-anywheresoftware.b4a.keywords.Common.Floor(_m))*60;
_h = anywheresoftware.b4a.keywords.Common.Floor(_h);
return anywheresoftware.b4a.keywords.Common.NumberFormat(_h,(int) (2),(int) (0))+"h"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_m),(int) (2),(int) (0))+"m"+anywheresoftware.b4a.keywords.Common.NumberFormat(anywheresoftware.b4a.keywords.Common.Floor(_s),(int) (2),(int) (0))+"s";
}
// Volume and page of the Millennium Star Atlas for the given RA (hours) and Dec (degrees).
public static String  _pagemillenium(anywheresoftware.b4a.BA __ba__,double _ra,double _dec) throws Exception{
int _j = 0;
int _i = 0;
String _volume = "";
int _pg = 0;
// Charts per 6-degree declination band, from north to south
int[] _lmax = new int[] {2, 4, 8, 10, 12, 14, 16, 20, 20, 22, 22, 24, 24, 24, 24, 24, 24, 24, 24, 24, 22, 22, 20, 20, 16,
        14, 12, 10, 8, 4, 2};
// Near a pole, RA is forced to 0 so Vol 1 is chosen.
if (anywheresoftware.b4a.keywords.Common.Abs(_dec)>87) { 
_ra = 0;};
// Each volume covers 8 hours of RA. RA values outside 0..24 leave _volume empty.
if (_ra>=0 && _ra<=8) { 
_volume = "Vol 1";};
if (_ra>8 && _ra<=16) { 
_volume = "Vol 2";};
if (_ra>16 && _ra<24) { 
_volume = "Vol 3";};
if (_dec>=87) { 
if (_ra<4) { 
_pg = 2;};
if (_ra>16) { 
_pg = 1;};
 }else 
{ if (_dec<-87) { 
if (_ra<4) { 
_pg = 516;};
if (_ra>16) { 
_pg = 515;};
 }else {
// _j is the volume index 0..2. _i is the 6-degree band counted from the north: dec 0 gives 15.
_j = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.Ceil(_ra/(double)8)-1,0));
_i = (int) (anywheresoftware.b4a.keywords.Common.Floor((90-_dec+3)/(double)6));
// Pages in a band run from high RA to low RA. The table sums to 516, the page offset per volume.
// Example: ra=4, dec=0 gives 13 plus 246 from earlier bands, so "Vol 1 p259".
double _k = ((_j+1)*8)-_ra;
_pg = (int) (anywheresoftware.b4a.keywords.Common.Min(_k*_lmax[_i]/(double)8+1,_lmax[_i])+_j*516);
while (_i>0) {
_i = (int) (_i-1);
_pg = _pg+_lmax[_i];
 }
;
 }};
return _volume+" p"+BA.NumberToString(_pg);
}
// Chart number in Uranometria 2000.0 for the given RA (hours) and Dec (degrees).
public static int  _pagenewuranometria(anywheresoftware.b4a.BA __ba__,double _ra,double _dec) throws Exception{
// Charts per declination band, from north to south
int[] _charts = new int[] {1, 6, 10, 12, 15, 18, 18, 20, 20, 20, 18, 18, 15, 12, 10, 6, 1};
// Rounded band index 0..16, where dec 90 gives 0 and dec 0 gives 8.
int _i = (int) (16*(90-_dec)/(double)180+0.5);
// Charts in a band run from high RA to low RA, and the modulo maps ra=0 to 0. Example: dec=0,
// ra=12 gives 10, plus 100 from earlier bands, returning 111.
int _val = (int) (_charts[_i]*(24-_ra)/(double)24+0.5)%_charts[_i];
while (_i>0) {
_i = (int) (_i-1);
_val = (int) (_val+_charts[_i]);
 }
;
return (int) (_val+1);
}
// Chart number in Sky Atlas 2000.0 for the given RA (hours) and Dec (degrees).
public static int  _pageskyatlas2000(anywheresoftware.b4a.BA __ba__,double _ra,double _dec) throws Exception{
int _rv = 0;
if (anywheresoftware.b4a.keywords.Common.Abs(_dec)<18.5) { 
// Equatorial zone with 3-hour charts. Low RA gives 9, which is remapped to 17, so the zone spans
// charts 10..17.
_rv = (int) (anywheresoftware.b4a.keywords.Common.Floor(_ra/(double)3+(20/(double)24))+9);
if (_rv==9) { 
_rv = 17;};
 }else 
{ if (anywheresoftware.b4a.keywords.Common.Abs(_dec)<52) { 
// Mid-latitude zone with six 4-hour charts: 4..9 north and 18..23 south.
_rv = (int) (anywheresoftware.b4a.keywords.Common.Floor(_ra/(double)4)+4);
if (_dec<0) { 
_rv = (int) (_rv+14);};
 }else {
// Polar zone with three 8-hour charts: 1..3 north and 24..26 south.
_rv = (int) (anywheresoftware.b4a.keywords.Common.Floor(_ra/(double)8)+1);
if (_dec<0) { 
_rv = (int) (_rv+23);};
 }};
return _rv;
}
/**
 * Resets the shared outputs and sets _pi2, which _atnq depends on.
 */
public static String  _process_globals() throws Exception{
_rad = 0;
_rad = 57.29577951308232;
_pi2 = 0;
_pi2 = 2*Math.PI;
_abm = 0;
_lum = 0;
_tf = 0;
_rd = 0;
_mass = 0;
_eb = 0;
_vt = 0;
_sv = 0;
return "";
}
}
