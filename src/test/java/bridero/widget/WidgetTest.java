/*
 * Checks, through HomeScreen, what the placed widget shows and how it answers taps and updates. It
 * covers the texts and progress for each star, stepping and wrapping through the stars, and each
 * panel opening on one view and closing on a tap of its own. It also checks redraws on a later
 * update or a plain service start. Each test begins from a freshly placed widget, and STARS lists
 * the stars in the order the widget steps through them.
 */
package bridero.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The widget's jobs, tapped on the home screen that HomeScreen plays.
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Progress is 100 × (position + 1) / 6 in whole numbers: Vega 16, Rigil Kentaurus 33, Deneb
     * 100.
     */
    static final List<String> STARS = Arrays.asList("Vega", "Rigil Kentaurus", "Betelgeuse", "Rigel", "Polaris", "Deneb");
    final HomeScreen home = new HomeScreen();

    @Before
    public void place() {
        home.place();
    }

    @Test
    public void resourceIdsKeepRJavaValues() {
        android.content.res.Resources res = home.app.getResources();
        assertEquals(R.id.widget_pgbar, res.getIdentifier("widget_pgbar", "id", "bridero.widget"));
        assertEquals(R.layout.widget_layout, res.getIdentifier("widget_layout", "layout", "bridero.widget"));
        assertEquals(R.drawable.widget_panel4_background, res.getIdentifier("widget_panel4_background", "drawable", "bridero.widget"));
    }

    @Test
    public void placingShowsTheFirstStar() {
        assertEquals("Vega", home.text("labStar"));
        assertEquals("Vis mag: 0.03\nDistance: 25ly\nSpectrum: A0Va\nRadial: -13.9km/s\nHIP 91262", home.text("labData"));
        assertEquals("Lyr", home.text("labConst"));
        assertEquals("\u03b1 Lyr\n18h36m56s  +38\u00b047'01\"\nAbs mag: 0.6\nLuminosity: 49 x Sun\nRadius: 3 x Sun\n"
                + "Mass: 3.3 x Sun\nTemp: 8910\u00b0K\nMotion: 0.3497 mas/y\nVelocity: 18.8 km/s\n", home.text("labDetails"));
        assertEquals("SkyAtlas 2000 p8\nUranometria p49\nMillenium Vol 3 p1153", home.text("labPages"));
        assertTrue(home.text("labDescription").startsWith("Vega, the brightest"));
        // 100 × 1 / 6 = 16 after integer division.
        assertEquals(16, home.progress());
        assertFalse(home.visible("Panel2") || home.visible("Panel3") || home.visible("Panel4") || home.visible("imvConst"));
    }

    @Test
    public void labNextStepsAndWrapsToTheFirst() {
        home.tap("labNext");
        assertEquals("Rigil Kentaurus", home.text("labStar"));
        assertEquals(33, home.progress());
        // These five taps after the first make six, one full cycle, back to Vega.
        for (int i = 1; i < STARS.size(); i++)
            home.tap("labNext");
        assertEquals("Vega", home.text("labStar"));
    }

    @Test
    public void labPrevWrapsToTheLast() {
        home.tap("labPrev");
        assertEquals("Deneb", home.text("labStar"));
        // Stepping back from the first star wraps to the sixth: 100 × 6 / 6 = 100.
        assertEquals(100, home.progress());
        home.tap("labPrev");
        assertEquals("Polaris", home.text("labStar"));
    }

    @Test
    public void labStarAndImvSpectralReachEveryStarInFull() {
        java.util.Set<String> seen = new java.util.HashSet<String>();
        // Taps alternate between the two views until all six stars have been seen, with at most
        // 200 taps; the final check fails if a star was never reached.
        for (int tap = 0; tap < 200 && seen.size() < STARS.size(); tap++) {
            home.tap(tap % 2 == 0 ? "labStar" : "imvSpectral");
            int i = STARS.indexOf(home.text("labStar"));
            assertTrue(home.text("labDescription").startsWith(STARS.get(i)));
            // The progress must match the star shown, whichever view reached it.
            assertEquals(100 * (i + 1) / STARS.size(), home.progress());
            seen.add(STARS.get(i));
        }
        assertEquals(STARS.size(), seen.size());
    }

    /**
     * The first tap must show the panel, and a tap on the panel itself must hide it again.
     */
    void opensAndCloses(String view, String panel) {
        home.tap(view);
        assertTrue(home.visible(panel));
        home.tap(panel);
        assertFalse(home.visible(panel));
    }

    @Test
    public void imvStarOpensTheDetails() {
        opensAndCloses("imvStar", "Panel2");
    }

    @Test
    public void labDataOpensTheDescription() {
        opensAndCloses("labData", "Panel3");
    }

    @Test
    public void imvAtlasOpensTheAtlasPages() {
        opensAndCloses("imvAtlas", "Panel4");
    }

    @Test
    public void labFuncOpensTheConstellation() {
        opensAndCloses("labFunc", "imvConst");
    }

    @Test
    public void periodicUpdateRedrawsTheStarShown() {
        home.tap("labNext");
        // The update must redraw the star already shown rather than go back to the first.
        home.update();
        assertEquals("Rigil Kentaurus", home.text("labStar"));
        assertEquals(33, home.progress());
    }

    @Test
    public void distanceIsRoundedByItsOrderOfMagnitude() {
        StringBuilder distances = new StringBuilder();
        for (int i = 0; i < STARS.size(); i++) {
            distances.append(home.text("labData").split("\n")[1]).append(';');
            home.tap("labNext");
        }
        // Each distance keeps at most three significant digits, as in 4.37 and 2620.
        assertEquals("Distance: 25ly;Distance: 4.37ly;Distance: 548ly;Distance: 860ly;Distance: 433ly;Distance: 2620ly;",
                distances.toString());
    }

    @Test
    public void serviceStartWithNoWidgetEventRedraws() {
        // The expected Rigel is STARS.get(3).
        widget._i = 3;
        // This intent carries neither the b4a_event extra nor a widget action, so
        // HandleWidgetEvents returns false for it, yet the widget must still be redrawn.
        home.app.startService(new Intent(home.app, widget.class));
        home.serve();
        assertEquals("Rigel", home.text("labStar"));
    }
}
