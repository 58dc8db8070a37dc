/*
 * Pins calc's atlas page lookups, its sexagesimal formatting and its star computation to fixed
 * expected values, each call passing null for the BA argument.
 */
package bridero.widget;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The rules of calc that the widget's details and atlas pages rest on.
@RunWith(RobolectricTestRunner.class)
public class CalcTest {
    @Test
    public void skyAtlas2000ChartsByBand() throws Exception {
        // Near RA 0h on either side, and from dec 0 down to -10, the chart is 17.
        assertEquals(17, calc._pageskyatlas2000(null, 0.2, 0));
        assertEquals(17, calc._pageskyatlas2000(null, 21.6, -10));
        assertEquals(10, calc._pageskyatlas2000(null, 0.5, 10));
        assertEquals(16, calc._pageskyatlas2000(null, 21.4, 18));
        // The same RA at dec +38.8 and -38.8 gives 8 and 22, and RA 20h at ±60 gives 3 and 26.
        assertEquals(8, calc._pageskyatlas2000(null, 18.6, 38.8));
        assertEquals(22, calc._pageskyatlas2000(null, 18.6, -38.8));
        assertEquals(3, calc._pageskyatlas2000(null, 20, 60));
        assertEquals(26, calc._pageskyatlas2000(null, 20, -60));
    }

    @Test
    public void uranometriaWrapsRa0ToTheBandsFirstChart() throws Exception {
        // RA 23.9h shares chart 101 with RA 0h, while RA 1h gives 120.
        assertEquals(101, calc._pagenewuranometria(null, 0, 0));
        assertEquals(101, calc._pagenewuranometria(null, 23.9, 0));
        assertEquals(120, calc._pagenewuranometria(null, 1.0, 0));
        assertEquals(1, calc._pagenewuranometria(null, 12, 89));
        assertEquals(220, calc._pagenewuranometria(null, 12, -89));
    }

    @Test
    public void milleniumVolumesAndPolarCaps() throws Exception {
        // At dec 0, RA 2h, 10h and 18h fall in volumes 1, 2 and 3, at pages exactly 516 apart
        // (265, 781, 1297).
        assertEquals("Vol 1 p265", calc._pagemillenium(null, 2, 0));
        assertEquals("Vol 2 p781", calc._pagemillenium(null, 10, 0));
        assertEquals("Vol 3 p1297", calc._pagemillenium(null, 18, 0));
        assertEquals("Vol 1 p2", calc._pagemillenium(null, 10, 88));
        assertEquals("Vol 1 p516", calc._pagemillenium(null, 20, -88));
    }

    @Test
    public void raAndSouthernDecInSexagesimal() throws Exception {
        // 219.902042 / 15 = 14.6601h; the fraction gives 39.608m and then 36.49s, shown as 36s.
        assertEquals("14h39m36s", calc._degreera(null, 219.902042));
        assertEquals("-60\u00b050'02\"", calc._degreede(null, -60.833972));
        // The minus sign stays even when the whole degrees are 0.
        assertEquals("-00\u00b030'00\"", calc._degreede(null, -0.5));
    }

    @Test
    public void computeOnAStarOfKnownValues() throws Exception {
        // m = 4.84 at 32.615 ly (10 pc), B-V 0.65, radial 31.6 km/s, proper motion 0.3 and 0.4 "/y
        widget._st = "0,0,4.84,0.65,32.615,31.6,0.3,0.4,G2V".split(",");
        // _compute is given no star, so the row is set in widget._st just before the call.
        calc._compute(null);
        assertEquals(4.84, calc._abm, 1e-9);
        assertEquals(1, calc._lum, 1e-9);
        assertEquals(5930, calc._tf, 0);
        // The expected numbers fit the inputs: 0.5 = √(0.3² + 0.4²), 23.7 = 4.74 × 0.5 × 10 pc and
        // 39.5 = √(23.7² + 31.6²).
        assertEquals(0.5, calc._eb, 1e-9);
        assertEquals(23.7, calc._vt, 1e-9);
        assertEquals(39.5, calc._sv, 1e-9);
        assertEquals(1, calc._mass, 1e-9);
    }
}
