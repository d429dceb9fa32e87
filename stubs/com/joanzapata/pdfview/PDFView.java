// Local stand-in for android-pdfview 1.0.x (com.joanzapata.pdfview.PDFView), which no registry
// serves. Its native PDF renderer is not rebuilt here.
package com.joanzapata.pdfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

/**
 * A view that is given a PDF file through fromFile(file)...load(). No page is drawn here: load()
 * only takes the file and the display settings.
 */
public class PDFView extends View {
    private File file;
    private int currentPage;
    private boolean swipeVertical;
    private boolean showMinimap;
    private boolean enableSwipe;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Display settings for one file, applied by load(). */
    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean swipeVertical;
        private boolean showMinimap;
        private boolean enableSwipe = true;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            this.swipeVertical = swipeVertical;
            return this;
        }

        public Configurator showMinimap(boolean showMinimap) {
            this.showMinimap = showMinimap;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public void load() {
            PDFView.this.file = file;
            PDFView.this.currentPage = defaultPage;
            PDFView.this.swipeVertical = swipeVertical;
            PDFView.this.showMinimap = showMinimap;
            PDFView.this.enableSwipe = enableSwipe;
            invalidate();
        }
    }
}
