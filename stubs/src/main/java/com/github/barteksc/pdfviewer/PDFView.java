// Stand-in for com.github.barteksc.pdfviewer.PDFView (AndroidPdfViewer, not served by a registry).
// Shows one page of a PDF file at a time through the platform PdfRenderer; a swipe up or down turns the page.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

    private File file;
    private int currentPage;
    private int pageCount;
    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    /**
     * The double-tap flag is stored, but no double-tap gesture is handled here. AndroidPdfViewer
     * zooms on a double tap when this flag is enabled.
     */
    private boolean doubletapEnabled = true;
    private Bitmap pageBitmap;
    private final GestureDetector gestures;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled) {
                    return false;
                }
                float velocity = swipeHorizontal ? velocityX : velocityY;
                jumpTo(velocity < 0 ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /** Shows the page, kept within the document. */
    public void jumpTo(int page) {
        if (file == null || pageCount == 0) {
            return;
        }
        currentPage = Math.max(0, Math.min(pageCount - 1, page));
        pageBitmap = null;
        invalidate();
    }

    /**
     * The file is opened and its pages counted on the calling thread. AndroidPdfViewer loads the
     * document in the background.
     */
    private void load(Configurator configurator) {
        file = configurator.file;
        swipeEnabled = configurator.enableSwipe;
        swipeHorizontal = configurator.swipeHorizontal;
        doubletapEnabled = configurator.enableDoubletap;
        pageCount = 0;
        try {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(fd);
            pageCount = renderer.getPageCount();
            renderer.close();
            fd.close();
        } catch (IOException | RuntimeException e) {
            pageCount = 0;
        }
        jumpTo(configurator.defaultPage);
    }

    private Bitmap renderPage(int width) {
        try {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer = new PdfRenderer(fd);
            PdfRenderer.Page page = renderer.openPage(currentPage);
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            renderer.close();
            fd.close();
            return bitmap;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0 || getWidth() == 0) {
            return;
        }
        if (pageBitmap == null) {
            pageBitmap = renderPage(getWidth());
        }
        if (pageBitmap != null) {
            canvas.drawBitmap(pageBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public class Configurator {

        private final File file;
        /**
         * The password is kept but never read. AndroidPdfViewer uses it to open protected files.
         * Here, PdfRenderer throws SecurityException on such a file, the catch in load sets
         * pageCount to 0, and the view stays empty.
         */
        private String password;
        private int defaultPage;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean enableDoubletap = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
