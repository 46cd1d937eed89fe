// Stand-in for the pdfview-android library (not served by Maven): written from this app's callers;
// Android's PdfRenderer draws the pages. Where the platform gives no PdfRenderer (Robolectric: it throws), the pages
// are plain placeholder pages, as many as the file's page objects.
package com.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

/** Shows the pages of a PDF file one under the other, each drawn at the view's width. */
public class PDFView extends RecyclerView {
    private File file;
    private PdfRenderer renderer;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PDFView fromFile(File file) {
        this.file = file;
        return this;
    }

    /** Opens the file given to fromFile and lists its pages. */
    public PDFView show() {
        close();
        int pages;
        try {
            try {
                renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                pages = renderer.getPageCount();
            } catch (RuntimeException | LinkageError noRenderer) {
                // its page objects ("/Type /Page", not the "/Pages" tree)
                pages = (int) Pattern.compile("/Type\\s*/Page(?![A-Za-z])")
                        .matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1)).results().count();
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot open " + file, e);
        }
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(new PageAdapter(pages));
        return this;
    }

    private void close() {
        if (renderer != null) {
            setAdapter(null);
            renderer.close();
            renderer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        close();
    }

    private final class PageAdapter extends Adapter<ViewHolder> {
        private final int pages;

        PageAdapter(int pages) {
            this.pages = pages;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            image.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            if (renderer == null) {
                // a placeholder page: plain, in the app's image placeholder grey, of A4's proportions
                Bitmap bitmap = Bitmap.createBitmap(width, width * 297 / 210, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(getContext().getColor(biz.alridor.ids.ColorIds.saas_grey));
                ((ImageView) holder.itemView).setImageBitmap(bitmap);
                return;
            }
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                int height = Math.max(1, width * page.getHeight() / page.getWidth());
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                ((ImageView) holder.itemView).setImageBitmap(bitmap);
            }
        }

        @Override
        public int getItemCount() {
            return pages;
        }
    }
}
