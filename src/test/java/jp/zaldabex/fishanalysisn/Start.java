/*
 * Runs the app against a FishServiceStandIn and exports what it shows instead of asserting on it.
 * The service URL is set as a system property before launch. save draws the home screen, and any
 * popup showing, to PNG files, and print lists their views. The service is stopped in finally even
 * if launching or saving throws.
 */
package jp.zaldabex.fishanalysisn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;

import fishservice.FishServiceStandIn;

/**
 * The README's start, not part of the test run: starts the fish service stand-in on localhost,
 * then the app as Android does (App, then the manifest's launcher activity), saves what the
 * screen shows as target/start/home.png (and notice.png when the notice opens) and prints its
 * texts and buttons.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class Start extends AppTestBase {
    @Test
    public void start() throws IOException {
        FishServiceStandIn service = FishServiceStandIn.start(0, Paths.get("stubs/fishservice"));
        // Set before launch so the first requests already go to this service.
        System.setProperty("fishanalysisn.api.url", service.url());
        try {
            MainActivity activity = launch();
            File dir = new File("target/start");
            dir.mkdirs();
            View home = activity.getWindow().getDecorView();
            System.out.println("== Home screen: " + save(home, new File(dir, "home.png")));
            print(home, "");
            PopupWindow popup = latestPopup();
            if (popup != null && popup.isShowing()) {
                System.out.println("== Notice: " + save(popup.getContentView(), new File(dir, "notice.png")));
                print(popup.getContentView(), "");
            } else {
                System.out.println("== No notice (its date in stubs/fishservice/data.json is not after the last one seen)");
            }
        } finally {
            service.stop();
        }
    }

    private static String save(View view, File file) throws IOException {
        // A popup's content view that has not been laid out has width 0, and createBitmap rejects
        // a zero size. It is therefore laid out at 720 by 1480 pixels, which is the configured 360
        // by 740 dp at xhdpi's factor of 2.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 720, 1480);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is drawn first, so transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // IDs of 0 or below, such as NO_ID, have no resource name to look up, so they print
        // without one.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        // Text is checked first, so a Button prints its label; only clickable views without text
        // print as a bracketed ID.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText() + (id == null ? "" : "  (" + id + ")"));
        } else if (view.isClickable() && id != null) {
            System.out.println(indent + "[" + id + "]");
        }
        if (view instanceof ViewGroup) {
            // Children keep the same indent, so the output is a flat list in tree order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}
