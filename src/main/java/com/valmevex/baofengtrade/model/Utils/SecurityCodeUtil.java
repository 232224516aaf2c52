/*
 * Generates an image captcha: four random characters drawn in random dark colours on a white
 * 200×80 bitmap, crossed by four noise lines. The code is kept in the one shared instance, so
 * input should be checked with getCode after createBitmap, and each new createBitmap replaces the
 * code that came before.
 */
package com.valmevex.baofengtrade.model.Utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：createBitmap draws a new random code with noise lines; getCode returns the code
 * last drawn.
 */
public class SecurityCodeUtil {
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz";
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int LENGTH = 4;
    private static SecurityCodeUtil instance;

    private final Random random = new Random();
    private String code;

    public static synchronized SecurityCodeUtil getInstance() {
        if (instance == null) {
            instance = new SecurityCodeUtil();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        // The code is stored before drawing, so getCode matches the bitmap just returned.
        code = builder.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(HEIGHT * 0.6f);
        paint.setFakeBoldText(true);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            canvas.save();
            // Integer arithmetic spreads the glyphs evenly: i = 0..3 gives x = 20, 60, 100, 140.
            float x = 20 + i * (WIDTH - 40) / LENGTH;
            // The baseline sits at 56 and jitters by -5..4, so it falls between 51 and 60.
            float y = HEIGHT * 0.7f + random.nextInt(10) - 5;
            // Each glyph tilts by -15..14 degrees about its own origin, and save/restore keeps one
            // tilt from adding to the next.
            canvas.rotate(random.nextInt(30) - 15, x, y);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
            canvas.restore();
        }
        paint.setStrokeWidth(2);
        // The noise lines are drawn after the text, so they cross over the characters.
        for (int i = 0; i < 4; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCode() {
        return code;
    }

    private int randomColor() {
        // Each channel stays below 160, which keeps the colours dark against the white background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
