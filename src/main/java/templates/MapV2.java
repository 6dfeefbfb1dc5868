// Template MAP. Yandex MapKit is not served here, so the map is the MapV placeholder: it shows the
// title of slot 0 and the device position that the app's location updates publish.
package templates;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import javax.inject.Inject;

import ru.dortavo.components.utils.location.LocationData;
import ru.dortavo.components.utils.location.LocationHelper;
import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.mymts.application.MtsApplication;

/**
 * Location updates run while the map is shown (LocationHelper starts them when the permission is
 * held; MainActivity stops them with the activity); the map follows the published positions
 * from its build, or its start, until its stop.
 */
public class MapV2 extends ExtElement {
    @Inject
    Observable<LocationData> locationSubscriber;
    @Inject
    LocationHelper locationHelper;
    private MapV map;
    private Disposable subscription;

    MapV2(ElementBuilder builder, Element element, Configuration configuration, ExtElement parent,
          ConcurrentHashMap<Integer, Dataset> poolDataset, ExtElement rowOwner) {
        super(builder, element, configuration, parent, poolDataset, rowOwner);
        if (MtsApplication.getAppComponent() != null) MtsApplication.getAppComponent().inject(this);
    }

    @Override
    protected View createView() {
        map = new MapV(context);
        return map;
    }

    @Override
    void build() {
        super.build();
        if (configuration != null) follow();
    }

    private void follow() {
        if (subscription != null || locationSubscriber == null) return;
        if (locationHelper != null && context instanceof Activity) locationHelper.initialize((Activity) context);
        subscription = locationSubscriber
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map::setUserLocation, e -> map.setUserLocation(null));
    }

    private void unfollow() {
        if (subscription != null) subscription.dispose();
        subscription = null;
    }

    @Override
    protected void applyValue(int slot, String value) {
        if (slot == 0) map.setTitle(value);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (configuration != null) follow();
    }

    @Override
    public void onStop() {
        unfollow();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        unfollow();
        super.onDestroy();
    }
}
