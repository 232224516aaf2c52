package com.valmevex.baofengtrade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valmevex.baofengtrade.baofengtrade.MainActivity;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.baofengtrade.base.InitialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app as a person would see it. It starts the stand-in server, logs in its
 * demo user, launches InitialActivity, lets the splash pass into MainActivity and visits the four
 * tabs, printing each screen's visible texts and saving a picture of it under target/start/.
 * Run by name: mvn -B test -Dtest=StartRun
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class StartRun extends AppTest {

    @Test
    public void run() throws Exception {
        signIn();
        InitialActivity splash = Robolectric.buildActivity(InitialActivity.class).setup().get();
        show("splash", splash);
        waitFor("the splash to pass", () -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = next(splash, MainActivity.class);
        waitFor("the quotes", () -> server.calls.contains("getHistoryQuotes"));
        settle();
        show("trade", main);
        String[] tabs = {"mine", "team", "task", "trade"};
        int[] ids = {R.id.btnMine, R.id.btnMyTeam, R.id.btnInvitation, R.id.btnTrade};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(ids[i]).performClick();
            settle();
            show(tabs[i] + "-tab", main);
        }
    }

    /** Lets the replies of the screen's requests arrive. */
    private void settle() {
        long end = System.currentTimeMillis() + 1500;
        waitFor("the screen to settle", () -> System.currentTimeMillis() > end);
    }

    private void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getLocalClassName() + "): " + String.join(" | ", texts));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/start");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) texts.add(text.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
