/*
 * Draws smart-pen strokes onto an offscreen bitmap the size of the display, and onDraw copies that
 * bitmap onto the view. initDraw must run before drawBmpPoint or onDraw, because it creates the
 * paint, bitmap and canvas they use. For each point, drawBmpPoint scales pen coordinates to screen
 * pixels and draws a line from the previous point. When the paper type or page id changes, it
 * first clears the bitmap, sets the page sizes again and draws the page's background image from
 * the assets when one exists.
 */
package cn.dralatia.filoink.evis_module.aipen.draw;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import cn.dralatia.filoink.evis_module.aipen.AiPenUtil;

import com.bbb.bpen.common.BijiListType;
import com.bbb.bpen.model.PointData;

import java.io.IOException;
import java.io.InputStream;

public class DrawView extends View {
    /**
     * 页面在屏幕上的宽高
     */
    public float page_width_forscreen, page_height_forscreen;
    /**
     * Offscreen buffer that keeps every stroke drawn so far; it is only wiped when the page
     * changes.
     */
    private Bitmap bitmap;
    private Canvas canvas;
    Paint mDrawpaint;
    /**
     * Base stroke width, multiplied by the caller's penwidth. PENWIDTH_MIN is added to the result,
     * so penwidth 2 gives 0.5 + 3.5 × 2 = 7.5.
     */
    float StrokeWidth = 3.5f;
    float PENWIDTH_MIN = 0.5f;
    /**
     * Both start at -1, so a first point with any other paper type or page id triggers page setup.
     */
    int pagetype = -1;
    long pageid = -1;
    /**
     * Page size in the pen's units; point x and y are divided by these to get fractions of the
     * page.
     */
    float page_width;
    float page_height;
    Bitmap pagebg;
    /**
     * Previous point; the next segment is drawn from here.
     */
    PointData lastpoint;
    Context context;

    public DrawView(Context context) {
        super(context);
        this.context = context;
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void initDraw() {
        mDrawpaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);// 以抖动的方式得到图形的颜色（即更接近硬体，减少颜色的误差）， 许使用消除锯齿
        mDrawpaint.setStyle(Paint.Style.STROKE); // 空心
        mDrawpaint.setStrokeWidth(1f);           // 设置轮廓宽度

        mDrawpaint.setColor(Color.BLACK);
        mDrawpaint.setAntiAlias(true);

        mDrawpaint.setStrokeJoin(Paint.Join.ROUND);//使作笔迹尖部圆滑
        mDrawpaint.setStrokeCap(Paint.Cap.ROUND);//使用圆形端点

        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Sized to the full display in pixels, not to this view's measured size.
        bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels,
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        // Clears no flags and sets anti-aliasing and bitmap filtering on everything drawn through
        // this canvas.
        PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pfd);
        canvas.setBitmap(bitmap);

        // Setting a hardware layer and then NONE leaves the view with no layer.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setLayerType(View.LAYER_TYPE_NONE, null);

    }

    //获取bitmap
    public static Bitmap getPageBitmap(Context mContext, String pagetype, String pageno) {
         // Asset name is the paper-name table entry for the parsed type, then "-", the page number
         // and ".png". The method returns null if the asset can't be opened or decoded.
         String name = BijiListType.__paper_name[AiPenUtil.getIntByStr(pagetype)] + "-" + pageno + ".png";
        try {
            AssetManager s = mContext.getAssets();
            try (InputStream is = s.open(name)) {
                return BitmapFactory.decodeStream(is);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void drawBmpPoint(PointData pdata, int color, float penwidth) {
        //处理概图bmp
        if (pagetype != pdata.getPaper_type() || pageid != pdata.getPage_id()) {
            pagetype = pdata.getPaper_type();
            pageid = pdata.getPage_id();
            pagebg = getPageBitmap(getContext(), pdata.getPaper_type() + "", pdata.getPage_id() + "");
            if (pagebg != null) {
                float[] bitmapdpisize = AiPenUtil.getBitmapdpisize(pagebg);
                page_width = bitmapdpisize[0];
                page_height = bitmapdpisize[1];
                float[] c_width = AiPenUtil.getC_width(context, page_width, page_height);
                page_width_forscreen = c_width[0];
                page_height_forscreen = c_width[1];
                Paint paint = new Paint();
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.FILL);
                // CLEAR mode makes the rectangle fully transparent, which erases the strokes of
                // the previous page.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
                canvas.drawBitmap(pagebg, new Rect(0, 0, pagebg.getWidth(), pagebg.getHeight()), new Rect(0, 0, (int) page_width_forscreen, (int) page_height_forscreen), mDrawpaint);
                Log.d("drawBmpPoint ", " drawBmpPoint " + page_width + "  " + page_height + "  " + page_width_forscreen + "  " + page_height_forscreen + "  " + pagebg.getWidth() + "  " + pagebg.getHeight());
            } else {
                // With no background asset, the page size comes from the paper-size table for this
                // type, and the bitmap is only cleared.
                page_width = BijiListType.__paper_size[AiPenUtil.getIntByStr(pdata.getPaper_type() + "")][0];
                page_height = BijiListType.__paper_size[AiPenUtil.getIntByStr(pdata.getPaper_type() + "")][1];
                float[] c_width = AiPenUtil.getC_width(context, page_width, page_height);
                page_width_forscreen = c_width[0];
                page_height_forscreen = c_width[1];
                Paint paint = new Paint();
                paint.setColor(Color.TRANSPARENT);
                paint.setStyle(Paint.Style.FILL);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);
                Log.d("drawBmpPoint ", " drawBmpPoint @@@@  " + page_width + "  " + page_height + "  " + page_width_forscreen + "  " + page_height_forscreen);
            }
        }

        float width_dangliang = page_width_forscreen;
        float height_dangliang = page_height_forscreen;
        // Example: x = 50 on a page 200 wide gives 0.25; with page_width_forscreen 800, the screen
        // x becomes 200 px.
        float width_dangliangbi = pdata.get_x() / page_width;
        float height_dangliangbi = pdata.get_y() / page_height;
        Log.d("onDraw ", "height_dangliangbi  " + width_dangliangbi + "  " + height_dangliangbi);
        float strole = this.StrokeWidth * penwidth;
        mDrawpaint.setColor(color);
        Log.d("initDraw ", " textSpeedTime @@@ ### ##" + color);
        mDrawpaint.setStrokeWidth(strole);
        // On the first point or a stroke start, the previous point is the point itself, so no line
        // joins it to the previous stroke.
        if (lastpoint == null || pdata.isStroke_start()) {
            lastpoint = pdata;
        }
        float lastpoint_width_dangliangbi = lastpoint.get_x() / page_width;
        float lastpoint_height_dangliangbi = lastpoint.get_y() / page_height;
        lastpoint.getPress();
        float strole2 = this.PENWIDTH_MIN + this.StrokeWidth * penwidth;
        mDrawpaint.setStrokeWidth(strole2);
        float last_width = lastpoint_width_dangliangbi * width_dangliang;
        float last_height = lastpoint_height_dangliangbi * height_dangliang;
        float x = width_dangliangbi * width_dangliang;
        float y = height_dangliangbi * height_dangliang;
        // Updated before the pressure check, so a skipped point still becomes the start of the
        // next segment.
        lastpoint = pdata;
        // Draws only when pressure is above 37 and the point is not marked last.
        if (pdata.getPress() > 37 && !pdata.isIs_last()) {
            drawline(x, y, last_width, last_height, mDrawpaint);
        }
    }

    /**
     * Draws into the offscreen canvas only; nothing here requests a redraw, so the screen shows
     * the line the next time the view draws.
     */
    public void drawline(float left, float top, float right, float bottom, Paint mDrawpaint) {
        Log.d("onDraw ", "drawline  " + left + "  " + top);
        canvas.drawLine(left, top, right, bottom, mDrawpaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("blueDelegate ", "onDraw ");
        // Resets the canvas to the identity matrix, so the buffer is drawn at the view's top-left
        // corner.
        canvas.setMatrix(null);
        canvas.drawBitmap(this.bitmap, 0, 0, mDrawpaint);
    }
}
