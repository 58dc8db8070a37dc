// Stand-in for the Basic4Android runtime (not served by any registry): the members that the
// bridero.widget modules call, written from those callers.
package anywheresoftware.b4a.keywords;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.Random;

/** The keywords of the language: constants, math, text and files. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final String CRLF = "\n";
    public static float Density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
    private static final Random random = new Random();

    public static double ATan(double value) {
        return Math.atan(value);
    }

    public static double Logarithm(double number, double base) {
        return Math.log(number) / Math.log(base);
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static double Sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double Floor(double value) {
        return Math.floor(value);
    }

    public static double Ceil(double value) {
        return Math.ceil(value);
    }

    public static double Abs(double value) {
        return Math.abs(value);
    }

    public static double Max(double value1, double value2) {
        return Math.max(value1, value2);
    }

    public static double Min(double value1, double value2) {
        return Math.min(value1, value2);
    }

    public static long Round(double value) {
        return Math.round(value);
    }

    public static double Round2(double number, int decimals) {
        double shift = Math.pow(10, decimals);
        return Math.round(number * shift) / shift;
    }

    /** A random whole number from min, inclusive, to max, exclusive. */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat format = java.text.NumberFormat.getInstance();
        format.setMinimumIntegerDigits(minimumIntegers);
        format.setMaximumFractionDigits(maximumFractions);
        return format.format(number);
    }

    /** A whole value with no decimal part, any other with the digits it has and no exponent. */
    public static String NumberToString(double number) {
        return BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    }

    public static AbsObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws IOException {
        try (InputStream in = File.open(dir, fileName)) {
            return new AbsObjectWrapper<Bitmap>(BitmapFactory.decodeStream(in));
        }
    }

    public static class AbsObjectWrapper<T> {
        private final T object;

        AbsObjectWrapper(T object) {
            this.object = object;
        }

        public T getObject() {
            return object;
        }
    }

    public static class Regex {
        public static String[] Split(String pattern, String text) {
            return text.split(pattern);
        }
    }

    /** Files; the assets folder is read through the application's AssetManager. */
    public static class File {
        private static final String ASSETS = "AssetsDir";

        public static String getDirAssets() {
            return ASSETS;
        }

        static InputStream open(String dir, String fileName) throws IOException {
            if (dir.equals(ASSETS))
                return BA.applicationContext.getAssets().open(fileName);
            return new java.io.FileInputStream(new java.io.File(dir, fileName));
        }

        public static boolean Exists(String dir, String fileName) {
            try (InputStream in = open(dir, fileName)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        /** The lines of a text file. */
        public static List ReadList(String dir, String fileName) throws IOException {
            List lines = new List();
            lines.Initialize();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(open(dir, fileName), "UTF-8"))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine())
                    lines.Add(line);
            }
            return lines;
        }
    }
}
