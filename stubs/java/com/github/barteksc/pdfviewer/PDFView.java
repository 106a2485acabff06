// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer.PDFView), whose renderer is native: fromFile(file).load()
// reads the page count and each page's size with Apache PDFBox and shows one sheet per page, in the page's
// proportions, numbered "n / count". It draws no page content.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.File;
import java.io.IOException;

/**
 * Extends ScrollView, while the library's PDFView is a RelativeLayout that handles its own
 * scrolling and zoom.
 */
public class PDFView extends ScrollView {

    private final LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pages.getChildCount();
    }

    public class Configurator {

        private final File file;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * Loads synchronously on the calling thread and reads only page sizes with PDFBox, while
         * the library decodes the file in a background task and renders the pages natively.
         */
        public void load() {
            pages.removeAllViews();
            int margin = (int) (8 * getResources().getDisplayMetrics().density);
            try (PDDocument document = Loader.loadPDF(file)) {
                int count = document.getNumberOfPages();
                for (int i = 0; i < count; i++) {
                    PDRectangle box = document.getPage(i).getMediaBox();
                    Page page = new Page(getContext(), box.getHeight() / box.getWidth());
                    page.setText((i + 1) + " / " + count);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.setMargins(margin, margin, margin, 0);
                    pages.addView(page, params);
                }
            } catch (IOException e) {
                pages.removeAllViews();
                Log.e("PDFView", "cannot read " + file, e);
            }
        }
    }

    private static class Page extends TextView {

        private final float ratio;

        Page(Context context, float ratio) {
            super(context);
            this.ratio = ratio;
            setBackgroundColor(Color.WHITE);
            setGravity(Gravity.CENTER);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }
}
