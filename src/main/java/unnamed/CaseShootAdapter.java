/*
 * Feeds the photo grid from the shared static list CaseShootImages.imageItems and, outside view
 * mode, appends one "add photo" cell after the images. A cell whose item has a remote URL but no
 * local path starts a load through this adapter's AsyncImageLoader. When the callback later
 * refreshes the grid, the path recorded by the loader lets getView show the image. The adapter
 * registers itself as the grid's scroll listener, and its fragment must be a CaseShootMainFragment
 * because several paths cast it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.CaseShootMainFragment;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.util.BitmapCache;
import com.brarevik.yimi.patient.ui.casehistory.caseshoot.util.ImageItem;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class CaseShootAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    final String tag = getClass().getSimpleName();
    private Context context;
    /**
     * Package-visible so that AdapterImageCallback can reach the fragment's loading dialog.
     */
    Fragment fragment;
    /**
     * 记录是否首次滚动
     */
    private boolean firstScroll = true;
    private GridView gridView;
    private int firstVisibleItem;
    private int visibleItemCount;
    private AsyncImageLoader imageLoader;
    /**
     * Handler supplied by the caller; AdapterImageCallback sends it code 1233 when a load returns
     * no bitmap.
     */
    Handler handler;
    /**
     * Created when the field is initialised, on the constructing thread's looper, so messages from
     * PositionResetTask are handled on that thread.
     */
    Handler refreshHandler = new AdapterRefreshHandler(this);
    private BitmapCache bitmapCache;

    public CaseShootAdapter(Context context, Fragment fragment, Handler handler, GridView photoWall) {
        this.context = context;
        this.fragment = fragment;
        this.gridView = photoWall;
        this.imageLoader = new AsyncImageLoader(context);
        this.gridView.setOnScrollListener(this);
        this.handler = handler;
        this.bitmapCache = new BitmapCache();
    }

    @Override
    public int getCount() {
        // The full-list check comes first. With maxImages 20 and 20 items the count is 20, with no
        // add cell. With 5 items the count is 5 in view mode and 6 in edit mode.
        if (CaseShootImages.imageItems.size() == ImageGlobals.maxImages) {
            return ImageGlobals.maxImages;
        }
        if (((CaseShootMainFragment) fragment).operateType.equals(CaseShootMainFragment.OperateType.VIEW)){
            return CaseShootImages.imageItems.size();
        }
        return (CaseShootImages.imageItems.size() + 1);
    }

    @Override
    public Object getItem(int item) {

        // Returns a non-empty URL if there is one; otherwise it falls back to the local image
        // path.
        return CaseShootImages.imageItems.get(item).getUrl() != null
                && !CaseShootImages.imageItems.get(item).getUrl().isEmpty() ? CaseShootImages.imageItems.get(item).getUrl()
                : CaseShootImages.imageItems.get(item).getImagePath();
    }

    @Override
    public long getItemId(int item) {
        return item;
    }

    /**
     * 获得对应位置的图片
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder3 holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_photo_item, null);
            holder = new ViewHolder3(this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_photo_camera);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder3) convertView.getTag();
        }
        // The tag starts as the position, and the path branch below may replace it with a string.
        holder.imageView.setTag(position);

        // The position just past the last item is the add cell and gets the add icon instead of an
        // image.
        if (position == CaseShootImages.imageItems.size()) {
            Bitmap b = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ico_add_camera);
            holder.imageView.setImageBitmap(b);
            if (position == ImageGlobals.maxImages) {
                holder.imageView.setVisibility(View.GONE);
            }
        } else {
            String img = CaseShootImages.imageItems.get(position).getUrl();

            String imgPath = CaseShootImages.imageItems.get(position).getImagePath();

            ImageDownloader.Scheme.FILE.wrap(imgPath);

            // Only items with a URL and no local path yet are loaded. The callback just refreshes
            // the grid, and the next pass takes the else branch because updateImagePath has stored
            // a path by then.
            if (null != img && !img.isEmpty() && (imgPath == null || imgPath.isEmpty())) {

                loadImage(holder.imageView, img, null);

            } else {
                holder.imageView.setImageBitmap(CaseShootImages.imageItems.get(position).getBitmap());
            }
            String imageName = "camera_default";
            // Any item without a local path falls back to the placeholder name. For example, a
            // URL-only item that is still downloading shows the failure icon, overriding the
            // bitmap set above, until its path is recorded.
            imageName = (CaseShootImages.imageItems == null || CaseShootImages.imageItems.size() <= position
                    || CaseShootImages.imageItems.get(position).imagePath == null || CaseShootImages.imageItems.get(position).imagePath.isEmpty()) ? imageName
                    : CaseShootImages.imageItems.get(position).imagePath;

            if (imageName.contains("camera_default") || imageName.isEmpty()) {
                holder.imageView.setImageResource(R.drawable.ico_failure_camera);
            } else {

                ImageItem image = CaseShootImages.imageItems.get(position);

                // For items that have a path, the tag becomes the path string, replacing the
                // position set earlier; GridItemClickListener logs this tag.
                holder.imageView.setTag(image.imagePath);
            }
        }
        return convertView;
    }

    @Deprecated
    public void reloadImages() {
        // Recounts selectedCount on a background thread, then refreshes the grid through
        // refreshHandler with message 1.
        new Thread(new PositionResetTask(this)).start();

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        // firstScroll is cleared on the first scroll callback that reports visible items.
        if (firstScroll && visibleItemCount > 0) {
            firstScroll = false;
        }
    }

    /**
     * Without a callback, an AdapterImageCallback bound to this view is used. The view's width and
     * height are passed as they are and may be 0 before layout.
     */
    public void loadImage(ImageView imageView, String url, BitmapCallback callback) {
        if (callback == null) {
            imageLoader.loadImage(url, imageView.getWidth(), imageView.getHeight(), new AdapterImageCallback(this, imageView));
        } else {
            imageLoader.loadImage(url, imageView.getWidth(), imageView.getHeight(), callback);
        }

    }


}
