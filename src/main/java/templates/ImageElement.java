package templates;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.ConcurrentHashMap;

import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.synnaps.ICallback;
import ru.dortavo.synnaps.network.logix.Logix;

/**
 * Template IMAGE: an ImageView showing the server's image whose id slot 0 holds (fetched through
 * the cache manager, which keeps images once fetched).
 */
class ImageElement extends ExtElement {
    private ImageView image;
    /** The id last asked for, so that a late answer for an older id is not shown. */
    private volatile int imageId = -1;

    ImageElement(ElementBuilder builder, Element element, Configuration configuration, ExtElement parent,
                 ConcurrentHashMap<Integer, Dataset> poolDataset, ExtElement rowOwner) {
        super(builder, element, configuration, parent, poolDataset, rowOwner);
    }

    @Override
    protected View createView() {
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return image;
    }

    @Override
    protected void applyValue(int slot, String value) {
        if (slot != 0) return;
        final int id = toInt(value, -1);
        if (id < 0 || id == imageId || Logix.getInstance() == null) return;
        imageId = id;
        Logix.getInstance().getImage(id, new ICallback() {
            @Override
            public void success(Object data) {
                if (data instanceof Bitmap) {
                    runOnUi(() -> {
                        if (imageId == id) image.setImageBitmap((Bitmap) data);
                    });
                }
            }

            @Override
            public void failure() {
                if (imageId == id) imageId = -1;
            }
        });
    }
}
