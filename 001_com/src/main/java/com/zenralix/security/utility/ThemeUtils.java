/*
 * Derives two appearance values from the running platform and caches each in a static field for
 * the life of the process. getTextColor lazily calls computeTextColor. That method inflates a
 * stock notification layout with a marker title, and findSearchTextColor stores the matching
 * TextView's default color. isDarkTheme renders a system drawable to a bitmap through
 * drawableToBitmap, then votes pixel by pixel on brightness. Failures on either path settle on a
 * fixed fallback that is cached as well, so no lookup is retried.
 */
package com.zenralix.security.utility;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ThemeUtils
{
    /**
     * Cached result of isDarkTheme. It is null until the first call, then fixed for the process,
     * fallback results included.
     */
    private static Boolean darkBackground = null;
    /**
     * Cached result of computeTextColor, written by findSearchTextColor or by the fallback.
     */
    private static Integer cachedTextColor = null;
    
    public static int getTextColor(Context context)
    {
        // Holding the class lock while computing means concurrent first callers compute once and
        // all read the same cached value.
        synchronized(ThemeUtils.class)
        {
            if(cachedTextColor == null)
                computeTextColor(context);
            return cachedTextColor.intValue();
        }
    }
    
    private static Bitmap drawableToBitmap(Drawable drawable)
    {
        // Zero width or height returns null, which isDarkTheme turns into a dark result.
        if(drawable.getIntrinsicHeight() == 0 || drawable.getIntrinsicWidth() == 0) return null;
        else {
            Bitmap bitmap = null;
            
            try {
                Bitmap.Config config;
                int i = drawable.getIntrinsicWidth();
                int j = drawable.getIntrinsicHeight();
                // Any opacity other than -1 gets ARGB_8888 so alpha is kept; -1 gets the smaller
                // RGB_565 format.
                if(drawable.getOpacity() != -1)
                    config = android.graphics.Bitmap.Config.ARGB_8888;
                else 
                    config = android.graphics.Bitmap.Config.RGB_565;
                bitmap = Bitmap.createBitmap(i, j, config);
                Canvas canvas = new Canvas(bitmap);
                canvas.setBitmap(bitmap);
                // A Drawable draws into its bounds, so they are set here to map it onto the whole
                // bitmap.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawable.draw(canvas);
            }
            catch(Exception exception) {
                // If drawing fails, the bitmap may already exist and is returned undrawn or partly
                // drawn; it is null only if creation itself failed.
                exception.printStackTrace();
            }
            return bitmap;
        }
    }

    private static boolean findSearchTextColor(ViewGroup viewgroup)
    {
        // Walks children left to right. At the first nested ViewGroup it switches into that group
        // and resets j to -1, so the increment starts at 0; it never returns to the parent's later
        // children. It returns true and caches the color once a TextView shows the marker text.
        int i = viewgroup.getChildCount();
        int j = 0;
        do
        {
            if(j >= i)
                return false;
            if(viewgroup.getChildAt(j) instanceof TextView)
            {
                TextView textview = (TextView)viewgroup.getChildAt(j);
                if("COLOR_SEARCH_RECURSIVE_TIP".equals(textview.getText().toString()))
                {
                    cachedTextColor = Integer.valueOf(textview.getTextColors().getDefaultColor());
                    return true;
                }
            } 
            else if(viewgroup.getChildAt(j) instanceof ViewGroup)
            {
                viewgroup = (ViewGroup)viewgroup.getChildAt(j);
                i = viewgroup.getChildCount();
                j = -1;
            }
            j++;
        } while(true);        
    }
    
    public static boolean isDarkTheme(Context context)
    {
        // Once set, the cached answer is returned without touching resources.
        if(darkBackground != null) return darkBackground;
        
        Drawable drawable;
        try {
            StateListDrawable statelistdrawable = (StateListDrawable)context.getResources().getDrawable(17301644);
            // An empty state set makes the StateListDrawable pick the drawable for its default
            // state.
            statelistdrawable.setState(new int[0]);
            drawable = statelistdrawable.getCurrent();
        } catch(Exception exception) {
            exception.printStackTrace();
            // Any failure to load or cast the resource is settled as dark and cached.
            darkBackground = Boolean.valueOf(true);
            
            return darkBackground;
        }
        if(drawable == null)
        {
            darkBackground = Boolean.valueOf(true);
            return darkBackground;
        }
        
        Bitmap bitmap = drawableToBitmap(drawable);
        if(bitmap == null)
        {
            darkBackground = Boolean.valueOf(true);
            return darkBackground;
        }

        // Sample the central half of the drawable
        int i = bitmap.getWidth() / 4;
        // Example: a 100x60 bitmap gives i=25 and j=15, so a 50x30 block starting at (25,15) is
        // read, which is 1500 pixels.
        int j = bitmap.getHeight() / 4;
        int pixels[] = new int[(i * 2) * (j * 2)];
        try {
            // The stride equals the block width, so rows pack contiguously into pixels.
            bitmap.getPixels(pixels,0, i * 2,i,j,i * 2,j * 2);
        } catch(Exception exception) {
            darkBackground = Boolean.valueOf(true);
            return darkBackground;
        }
        
        // When the bitmap is under 4 pixels wide or tall, i or j is 0 and the array is empty. Both
        // counts then stay 0 and the result is false.
        int length = pixels.length;
        int index = 0;
        int brightCount = 0;
        int darkCount = 0;
        do
        {
            if(index >= length)
            {
                // True only when bright pixels strictly outnumber dark ones; a tie yields false.
                if(brightCount > darkCount)
                    darkBackground = Boolean.valueOf(true);
                else 
                    darkBackground = Boolean.valueOf(false);
                return darkBackground;
            }
            // Weighted luma at or above 192 counts as bright. White gives 255; (128,128,128) gives
            // 128 and counts as dark.
            int pixel = pixels[index];
            int red = 0xff & Color.red(pixel);
            int green = 0xff & Color.green(pixel);
            int blue = 0xff & Color.blue(pixel);
            // Luma of the pixel
            if((int)((float)red * 0.299F + (float)green * 0.587F + (float)blue * 0.114F) >= 192)
                brightCount++;
            else 
                darkCount++;
            index++;
        } while(true);
    }
    
    // Inflates a stock notification layout and reads the color of its title text
    private static Integer computeTextColor(Context context)
    {
        try {
            Notification notification = new Notification();
            // findSearchTextColor matches this marker title to locate the title TextView in the
            // inflated layout.
            notification.setLatestEventInfo(context, "COLOR_SEARCH_RECURSIVE_TIP", "", null);
            LinearLayout linearlayout = new LinearLayout(context);
            // Applying the remote views with a throwaway parent inflates the real layout, so its
            // text colors can be read.
            View view = notification.contentView.apply(context, linearlayout);
            findSearchTextColor((ViewGroup)view);
            linearlayout.removeAllViews();
        }
        catch(Exception exception) {}
        finally
        {
            // Runs even after an exception, so a missing color becomes opaque black before the
            // clamp below.
            if(cachedTextColor == null)
                cachedTextColor = Integer.valueOf(0xff000000);
        }
        // Signed int max against a fixed floor. From the black fallback, 0xff000000 against
        // 0xff969696 gives 0xff969696, while a color with larger low bits is kept.
        cachedTextColor = Integer.valueOf(Math.max(cachedTextColor.intValue(), 0xff969696));
        return cachedTextColor;
    }
}
