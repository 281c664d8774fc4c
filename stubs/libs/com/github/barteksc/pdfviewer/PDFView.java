// Stand-in for AndroidPdfViewer's view (com.github.barteksc.pdfviewer.PDFView): renders no page; load() reads the PDF file, counts its page objects ("/Type /Page"), shows "Page 1 of <count>" in place of the pages and reports onPageChanged(0, pageCount); a missing or broken file is logged.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        /**
         * No page is drawn here. AndroidPdfViewer renders the pages with Pdfium, but this stub
         * only counts page objects and shows one line of text in their place.
         */
        public void load() {
            int pageCount = 0;
            try {
                byte[] bytes = new byte[(int) file.length()];
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    in.readFully(bytes);
                }
                String pdf = new String(bytes, "ISO-8859-1");
                if (!pdf.startsWith("%PDF-"))
                    throw new IOException("not a PDF file");
                for (Matcher matcher = PAGE.matcher(pdf); matcher.find(); )
                    pageCount++;
                if (pageCount == 0)
                    throw new IOException("no pages found");
            } catch (IOException e) {
                Log.e("PDFView", "load pdf error: " + file, e);
                return;
            }
            TextView page = new TextView(getContext());
            page.setText("Page 1 of " + pageCount);
            removeAllViews();
            addView(page);
            if (onPageChangeListener != null)
                onPageChangeListener.onPageChanged(0, pageCount);
        }
    }
}
