/*
 * Shows a PDF in a RecyclerView with one item per page of a shared PdfRenderer. A page is rendered
 * into a new bitmap only when its item is bound, so pages are drawn again as items scroll back
 * into view.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18base.R;

public class PdfPageAdapter extends RecyclerView.Adapter<PdfPageAdapter.PageViewHolder> {

    public final PdfRenderer renderer;
    public final Context context;

    public PdfPageAdapter(Context context, PdfRenderer renderer) {
        this.context = context;
        this.renderer = renderer;
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        // PdfRenderer allows only one open page at a time, so the page must be closed before the
        // next bind opens another.
        PdfRenderer.Page page = renderer.openPage(position);
        // The bitmap takes the page size in points at four bytes per pixel, so a 612 by 792 page
        // needs about 1.9 MB on each bind.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        // Null clip and transform make the whole page fill the bitmap.
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        holder.pageImageView.setImageBitmap(bitmap);
        page.close();
    }

    @Override
    public PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.m18base_view_pdf_image, parent, false);
        return new PageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The item count is read from the renderer, so the renderer must stay open while the
        // adapter is in use.
        return renderer.getPageCount();
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public ImageView pageImageView;

        public PageViewHolder(View itemView) {
            super(itemView);
            pageImageView = itemView.findViewById(R.id.pageImage);
        }
    }
}
