/*
 * Draws parking markers on an AMap from three kinds of input: level-tagged CarportMapData,
 * SearchCarport sites and Community lists. Each setData method stores its list and posts it, with
 * a message code, to the "addMarker" HandlerThread. There MarkerHandler calls the matching add
 * method, which creates markers and removes older ones that it tracks in lists and key maps.
 * Marker icons come from inflated layouts and are kept in a string-keyed LruCache, so equal icons
 * are rendered only once. The cancel flag stops new posts, and onDestroy stops the thread before
 * it removes the tracked markers.
 */
package com.lordalio.app.gaodemap.cluster;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.lordalio.app.R;
import com.lordalio.app.entity.CarportDetail;
import com.lordalio.app.entity.Community;
import com.lordalio.app.entity.SearchCarport;
import com.lordalio.app.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClusterOverlay implements
        AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private AMap mAMap;
    private Context mContext;
    private List<Cluster> mClusters;
    private List<ClusterItem> mClusterItems;
    /**
     * Cluster radius in screen pixels; it is multiplied by mPXInMeters to give mClusterDistance.
     */
    private int mClusterSize;
    private float mPXInMeters;
    /**
     * Metres per pixel times mClusterSize, e.g. 2.5 m/px and a size of 40 give 100 m. The
     * constructor sets it, and each finished camera move recalculates it.
     */
    private double mClusterDistance;
    private ClusterClickListener mClusterClickListener;
    private ClusterRender mClusterRender;

    private HandlerThread mMarkerHandlerThread = new HandlerThread(
            "addMarker");
    private HandlerThread mSignClusterThread = new HandlerThread(
            "calculateCluster");
    private Handler mMarkerhandler;
    private Handler mSignClusterHandler;
    /**
     * When true, the setData methods still store their list but post nothing; onDestroy sets it.
     */
    private boolean mIsCanback = false;
    /**
     * Set by addMarkerInScreenCenter and moved by startJumpAnimation; it stays null until the
     * first of these is called.
     */
    private Marker screenMarker;
    /**
     * 3台乐车数据
     */
    private List<CarportMapData> mCarpots = new ArrayList<>();
    /**
     * Markers for SearchCarport sites; setDataOld adds them from the handler thread, and onDestroy
     * removes them on the calling thread.
     */
    private List<Marker> mAddMarkers = new CopyOnWriteArrayList<>();
    /**
     * Per-carport markers drawn around each SearchCarport site, added only when the camera zoom is
     * above 17.
     */
    private List<Marker> mAddCarportMarkers = new CopyOnWriteArrayList<>();

    /**
     * Community markers, plus their surrounding carport markers on the next line, drawn by
     * setDataCommunity.
     */
    private List<Marker> mAddMarkersCommunity = new CopyOnWriteArrayList<>();
    private List<Marker> mAddCarportsMarkersCommunity = new CopyOnWriteArrayList<>();

    /**
     * Level-1 markers keyed by CarportMapData.getKey(); containsKey checks keep one marker per
     * key.
     */
    private ArrayMap<String, Marker> mAddMarkers1 = new ArrayMap<>();
    /**
     * Level-2 markers keyed the same way as level 1.
     */
    private ArrayMap<String, Marker> mAddMarkers2 = new ArrayMap<>();
    /**
     * Level-3 markers keyed by CarportDetail id rather than by data key.
     */
    private ArrayMap<Integer, Marker> mAddMarkers3 = new ArrayMap<>();

    private List<SearchCarport> mSearchCarportList = new ArrayList<>();
    private List<Community> mCommunityList = new ArrayList<>();

    /**
     * Only the four-argument constructor builds this id-keyed cache; every icon lookup in this
     * class uses mLruCacheName.
     */
    private LruCache<Integer, BitmapDescriptor> mLruCache;
    private LruCache<String, BitmapDescriptor> mLruCacheName;
    /**
     * 增加动画
     */
    private AlphaAnimation mADDAnimation = new AlphaAnimation(0, 1);

    public ClusterOverlay(Context context, AMap amap) {
        // This constructor creates the name-keyed icon cache and starts the marker thread, and the
        // other constructor calls it first; the setData methods and icon lookups need both. The
        // limit of 80 counts entries, since sizeOf is not overridden here. entryRemoved runs on
        // eviction, replacement and evictAll, and it recycles the bitmap.
        mLruCacheName = new LruCache<String, BitmapDescriptor>(80) {
            @Override
            protected void entryRemoved(boolean evicted, String key,
                                        BitmapDescriptor oldValue, BitmapDescriptor newValue) {
                if (oldValue.getBitmap() != null) {
                    oldValue.getBitmap().recycle();
                }
            }
        };
        this.mContext = context;
        this.mAMap = amap;
        // Registers this overlay for marker taps, so onMarkerClick decides what every marker tap
        // does.
        mAMap.setOnMarkerClickListener(this);
        initThreadHandlerMarker();
    }

    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems,
                          int clusterSize, Context context) {
        this(context, amap);

        // This constructor also builds the id-keyed cache and registers for camera changes.
        mLruCache = new LruCache<Integer, BitmapDescriptor>(80) {
            @Override
            protected void entryRemoved(boolean evicted, Integer key,
                                        BitmapDescriptor oldValue, BitmapDescriptor newValue) {
                if (oldValue.getBitmap() != null) {
                    oldValue.getBitmap().recycle();
                }
            }
        };

        // A null item list is replaced by an empty list, so mClusterItems is never null after this
        // constructor.
        if (clusterItems != null) {
            mClusterItems = clusterItems;
        } else {
            mClusterItems = new ArrayList<ClusterItem>();
        }
        mContext = context;
        mClusters = new ArrayList<Cluster>();
        mAMap = amap;
        mClusterSize = clusterSize;
        // Reads the map's current scale so mClusterDistance is valid before the first camera move.
        mPXInMeters = mAMap.getScalePerPixel();
        mClusterDistance = mPXInMeters * mClusterSize;
        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMarkerClickListener(this);
    }

    /**
     * 添加乐车数据 地图绘制
     *
     * @param items
     */
    public void setData(List<CarportMapData> items) {
        // The list is stored before the cancel check, so a canceled overlay still keeps the latest
        // data but never draws it.
        mCarpots = items;
        Message message = Message.obtain();
        message.what = ADD_MARKERS;
        message.obj = mCarpots;
        if (mIsCanback) {
            return;
        }
        // The handler thread later receives this same list reference, so changes the caller makes
        // before the message runs are seen by addMarkersToMap.
        mMarkerhandler.sendMessage(message);
    }

    /**
     * 自己组装的乐车数据 地图绘制
     */
    public void setDataOld(List<SearchCarport> items) {
        // Same posting pattern as setData, but with the ADD_MARKERS_OLD code, which MarkerHandler
        // routes to addMarkersToMapOld.
        mSearchCarportList = items;
        Message message = Message.obtain();
        message.what = ADD_MARKERS_OLD;
        message.obj = mSearchCarportList;
        if (mIsCanback) {
            return;
        }
        mMarkerhandler.sendMessage(message);
    }

    /**
     * 添加小区数据 地图绘制
     *
     * @param items
     */
    public void setDataCommunity(List<Community> items) {
        // Same posting pattern, with the ADD_MARKERS_COMMUNITY code, which MarkerHandler routes to
        // addMarkersToMapCommunity.
        mCommunityList = items;
        Message message = Message.obtain();
        message.what = ADD_MARKERS_COMMUNITY;
        message.obj = mCommunityList;
        if (mIsCanback) {
            return;
        }
        mMarkerhandler.sendMessage(message);
    }

    /**
     * Message codes read by MarkerHandler; each must stay distinct, or two data kinds would reach
     * the same add method.
     */
    static final int ADD_MARKERS_OLD = 4;
    static final int ADD_MARKERS_COMMUNITY = 5;
    static final int ADD_MARKERS = 3;

    /**
     * 设置清理状态
     */
    public void setCanceled(boolean canBack) {
        mIsCanback = canBack;
    }

    public boolean getCanceled() {
        return mIsCanback;
    }

    public void setOnClusterClickListener(
            ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
    }

    public void onDestroy() {
        // The flag is set first so setData calls made from now on post nothing to the thread that
        // is being stopped.
        mIsCanback = true;
        // Queued messages are dropped so no pending add runs after the markers below are removed.
        mMarkerhandler.removeCallbacksAndMessages(null);
        // quit followed by join waits for any message already running to finish, so the handler
        // thread adds no marker while the loops below remove them. If the wait is interrupted, the
        // thread's interrupt status is restored and cleanup goes on.
        mMarkerHandlerThread.quit();
        try {
            mMarkerHandlerThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // The thread cannot be restarted after quit, so this overlay accepts no new data after
        // onDestroy.
        for (Marker marker : mAddMarkers) {
            marker.remove();
        }
        for (Marker marker : mAddCarportMarkers) {
            marker.remove();
        }
        for (Map.Entry<String, Marker> entry : mAddMarkers1.entrySet()) {
            entry.getValue().remove();
        }
        mAddMarkers1.clear();
        for (Map.Entry<String, Marker> entry : mAddMarkers2.entrySet()) {
            entry.getValue().remove();
        }
        mAddMarkers2.clear();
        for (Map.Entry<Integer, Marker> entry : mAddMarkers3.entrySet()) {
            entry.getValue().remove();
        }
        mAddMarkers3.clear();

        for (Marker marker : mAddMarkersCommunity) {
            marker.remove();
        }
        for (Marker marker : mAddCarportsMarkersCommunity) {
            marker.remove();
        }
        mAddCarportsMarkersCommunity.clear();
        mAddMarkers.clear();
        mAddMarkersCommunity.clear();
        // Evicting every icon calls entryRemoved, which recycles each cached bitmap.
        mLruCacheName.evictAll();
    }

    /**
     * Runs on mMarkerHandlerThread's looper, so all add methods called from here run off the main
     * thread. Message codes other than the three constants are ignored.
     */
    class MarkerHandler extends Handler {

        MarkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case ADD_MARKERS:
                    // The cast is unchecked; the list type is only guaranteed by which setData
                    // method posted the message.
                    List<CarportMapData> datas = (List<CarportMapData>) message.obj;
                    addMarkersToMap(datas);
                    break;
                case ADD_MARKERS_OLD:
                    List<SearchCarport> searchCarportList = (List<SearchCarport>) message.obj;
                    addMarkersToMapOld(searchCarportList);
                    break;
                case ADD_MARKERS_COMMUNITY:
                    List<Community> communityList = (List<Community>) message.obj;
                    addMarkersToMapCommunity(communityList);
                    break;
            }
        }
    }

    /**
     * When an animation ends, removes from the map every marker in the list it was given and then
     * clears that same list, the caller's own list object.
     */
    class MyAnimationListener implements Animation.AnimationListener {

        private List<Marker> mRemoveMarkers;

        MyAnimationListener(List<Marker> removeMarkers) {
            mRemoveMarkers = removeMarkers;
        }

        @Override
        public void onAnimationEnd() {
            for (Marker marker : mRemoveMarkers) {
                marker.remove();
            }
            mRemoveMarkers.clear();
        }

        @Override
        public void onAnimationStart() {

        }
    }

    private void initThreadHandlerMarker() {
        // The thread must be started before getLooper, which waits until the thread's looper
        // exists.
        mMarkerHandlerThread.start();
        mMarkerhandler = new MarkerHandler(mMarkerHandlerThread.getLooper());
    }

    @Override
    public void onCameraChange(CameraPosition arg0) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition arg0) {
        // Recomputes the cluster distance from the new scale, e.g. zooming in from 2 m/px to 1
        // m/px with a size of 40 cuts it from 80 m to 40 m.
        mPXInMeters = mAMap.getScalePerPixel();
        mClusterDistance = (mPXInMeters * mClusterSize);

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // With no listener set, every tap is consumed and nothing else happens.
        if (mClusterClickListener == null) {
            return true;
        }
        // Both branches act the same way: a marker carrying an object goes to the listener with a
        // null second argument, and the tap is consumed.
        if (marker.getObject() instanceof CarportMapData) {
            if (marker.getObject() != null) {
                mClusterClickListener.onClick(marker, null);
                return true;
            }
        } else {
            if (marker.getObject() != null) {
                mClusterClickListener.onClick(marker, null);
                return true;
            }
        }
        // Markers with no object, such as community carport markers and the screen marker, return
        // false, so the map applies its default tap handling.
        return false;
    }

    /**
     * 3停乐车地图绘制 根据level1 level2 level3 绘制新的数据 并删除其他level的老数据
     *
     * @param carports
     */
    private void addMarkersToMap(List<CarportMapData> carports) {
        for (CarportMapData carport : carports) {
            if (carport.getLevel() == 1) {
                if (!mAddMarkers1.containsKey(carport.getKey())) {
                    addSingleMarkerToMap(carport);
                }
                for (Map.Entry<String, Marker> entry : mAddMarkers2.entrySet()) {
                    entry.getValue().remove();
                }
                mAddMarkers2.clear();
                for (Map.Entry<Integer, Marker> entry : mAddMarkers3.entrySet()) {
                    entry.getValue().remove();
                }
                mAddMarkers3.clear();
            } else if (carport.getLevel() == 2) {
                if (!mAddMarkers2.containsKey(carport.getKey())) {
                    addSingleMarkerToMap(carport);
                }
                for (Map.Entry<String, Marker> entry : mAddMarkers1.entrySet()) {
                    entry.getValue().remove();
                }
                mAddMarkers1.clear();
                for (Map.Entry<Integer, Marker> entry : mAddMarkers3.entrySet()) {
                    entry.getValue().remove();
                }
                mAddMarkers3.clear();
            } else if (carport.getLevel() == 3) {
                // Level 3 draws one marker per CarportDetail instead of one for the data item, and
                // skips ids already drawn.
                for (CarportDetail carportDetail : carport.getCarports()) {
                    if (!mAddMarkers3.containsKey(carportDetail.getCarportId())) {
                        addSingleCarportMarker(carportDetail);
                    }
                }
                for (Map.Entry<String, Marker> entry : mAddMarkers1.entrySet()) {
                    entry.getValue().remove();
                }
                mAddMarkers1.clear();
                for (Map.Entry<String, Marker> entry : mAddMarkers2.entrySet()) {
                    entry.getValue().remove();
                }
                mAddMarkers2.clear();
            }
        }
    }

    /**
     * 添加乐车Marker
     */
    private void addSingleCarportMarker(CarportDetail carport) {
        LatLng m_latlng = new LatLng(carport.getLatitude(),
                carport.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f)
                .icon(getMarkerBitmapDesCarport(carport.getRentOutStatus()))
                .position(m_latlng);

        Marker marker = mAMap.addMarker(markerOptions);
        // The marker and the detail point at each other, so a tap can reach the data and the data
        // can reach its marker.
        marker.setObject(carport);
        carport.setMarker(marker);
        mAddMarkers3.put(carport.getCarportId(), marker);
    }

    /**
     * 自己组装的乐车数据 在地图上绘制
     *
     * @param searchCarports
     */
    private void addMarkersToMapOld(List<SearchCarport> searchCarports) {
        // Old markers are copied into removeMarkers before the new ones are added, so only markers
        // from earlier calls are removed, and the new markers appear before the old ones
        // disappear.
        ArrayList<Marker> removeMarkers = new ArrayList<>();
        removeMarkers.addAll(mAddMarkers);
        removeMarkers.addAll(mAddCarportMarkers);
        for (SearchCarport searchCarport : searchCarports) {
            addSingleMarkerToMapOld(searchCarport);
        }
        for (Marker removeMarker : removeMarkers) {
            removeMarker.remove();
        }
        removeMarkers.clear();
    }

    private void addMarkersToMapCommunity(List<Community> communities) {
        // Same snapshot-add-remove order as addMarkersToMapOld, applied to the two community
        // lists.
        ArrayList<Marker> removeMarkers = new ArrayList<>();
        removeMarkers.addAll(mAddMarkersCommunity);
        removeMarkers.addAll(mAddCarportsMarkersCommunity);
        for (Community community : communities) {
            addSingleMarkerToMapCommunity(community);
        }
        for (Marker removeMarker : removeMarkers) {
            removeMarker.remove();
        }
        removeMarkers.clear();
    }

    private void addSingleMarkerToMap(CarportMapData data) {
        LatLng m_latlng = new LatLng(data.getLatitude(), data.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f)
                .icon(getMarkerBitmapDes(data))
                .position(m_latlng);

        Marker marker = mAMap.addMarker(markerOptions);
        marker.setObject(data);
        data.setMarker(marker);
        // Only levels 1 and 2 are recorded here; level 3 markers go through addSingleCarportMarker
        // instead.
        if (data.getLevel() == 1) {
            mAddMarkers1.put(data.getKey(), marker);
        } else if (data.getLevel() == 2) {
            mAddMarkers2.put(data.getKey(), marker);
        }
    }

    /**
     * 添加小区Marker
     */
    private void addSingleMarkerToMapCommunity(Community community) {
        LatLng m_latlng = new LatLng(community.getLatitude(),
                community.getLongitude());

        MarkerOptions markerOptions = new MarkerOptions();
        // Every community marker uses the "0" status icon, the red "已租" pin.
        markerOptions.anchor(0.5f, 0.5f)
                .icon(getMarkerBitmapDesCarport("0"))
                .position(m_latlng)
                .title(community.getName());

        Marker marker = mAMap.addMarker(markerOptions);
        marker.setObject(community);
        community.setMarker(marker);
        mAddMarkersCommunity.add(marker);
        // Carport markers around a community are drawn only when zoom is above 17, and the zoom is
        // read once per community while markers are being added.
        if((mAMap.getCameraPosition().zoom > 17)) {
            addCarportMarkerCommunity(community);

        }
    }


    /**
     * 自己组装的乐车数据 添加到地图上
     *
     * @param searchCarport
     */
    private void addSingleMarkerToMapOld(SearchCarport searchCarport) {
        LatLng m_latlng = new LatLng(searchCarport.getLatitude(),
                searchCarport.getLongitude());
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f)
                .icon(getMarkerBitmapDesOld(searchCarport))
                .position(m_latlng)
                .title(searchCarport.getName());

        Marker marker = mAMap.addMarker(markerOptions);
        marker.setObject(searchCarport);
        searchCarport.setMarker(marker);
        mAddMarkers.add(marker);
        if((mAMap.getCameraPosition().zoom > 17)) {
            addCarportMarker(searchCarport);

        }
    }

    /**
     * Draws one blue marker per rentable carport, then one red marker per rented space. Each
     * marker is shifted north-east of the site by a random amount: Math.random() is in [0,1), so
     * (r+1)*0.0001 lies in [0.0001, 0.0002) degrees. Rented markers use a 0.0002 factor, which
     * gives [0.0002, 0.0004), so most of them sit farther out.
     */
    private void addCarportMarker(SearchCarport searchCarport) {
        /* 添加可出租的 */
        for (int i = 0; i < searchCarport.getCarportDetailList().size(); i++) {
            Double lat = searchCarport.getLatitude();
            Double ling = searchCarport.getLongitude();
            ling = ling + (Math.random() + 1) * 0.0001;
            lat = lat + (Math.random() + 1) * 0.0001;
            LatLng m_latlng = new LatLng(lat, ling);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 0.5f)
                    .icon(getMarkerBitmapDesCarport("1"))
                    .position(m_latlng)
                    .title(searchCarport.getName());

            Marker marker = mAMap.addMarker(markerOptions);
            marker.setObject(searchCarport.getCarportDetailList().get(i));
            mAddCarportMarkers.add(marker);
        }
        /* 添加已出租的 */
        for (int i = 0; i < searchCarport.getCarportCount()
                - searchCarport.getCanUseCount(); i++) {
            Double lat = searchCarport.getLatitude();
            Double ling = searchCarport.getLongitude();
            ling = ling + (Math.random() + 1) * 0.0002;
            lat = lat + (Math.random() + 1) * 0.0002;
            LatLng m_latlng = new LatLng(lat, ling);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 0.5f)
                    .icon(getMarkerBitmapDesCarport("0"))
                    .position(m_latlng)
                    .title(searchCarport.getName());

            Marker marker = mAMap.addMarker(markerOptions);
            // Rented markers carry the whole SearchCarport, while rentable markers carry their own
            // CarportDetail.
            marker.setObject(searchCarport);
            mAddCarportMarkers.add(marker);
        }
    }

    private void addCarportMarkerCommunity(Community community) {
        // Draws getCarportCount red markers at random offsets of [0.0002, 0.0004) degrees. They
        // carry no object, so tapping them reaches no listener.
        for (int i = 0; i < community.getCarportCount(); i++) {
            double lat = community.getLatitude();
            double ling = community.getLongitude();
            ling = ling + (Math.random() + 1) * 0.0002;
            lat = lat + (Math.random() + 1) * 0.0002;
            LatLng m_latlng = new LatLng(lat, ling);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.anchor(0.5f, 0.5f)
                    .icon(getMarkerBitmapDesCarport("0"))
                    .position(m_latlng)
                    .title(community.getName());

            Marker marker = mAMap.addMarker(markerOptions);
            mAddCarportsMarkersCommunity.add(marker);
        }
    }

    /**
     * 获取乐车信息Marker样式
     */
    private BitmapDescriptor getMarkerBitmapDesCarport(String rentOutStatus) {
        // Cached under the status string with a "status:" prefix. "1" draws an empty blue pin; any
        // other value, null included, draws a red "已租" pin.
        BitmapDescriptor bitmapDescriptor = mLruCacheName.get("status:" + rentOutStatus);
        if (bitmapDescriptor == null) {
            View view = null;
            view = View.inflate(mContext, R.layout.marker_view, null);
            TextView numTv = (TextView) view.findViewById(R.id.tv_park_num);
            ImageView image = (ImageView) view.findViewById(R.id.iv);
            if ("1".equals(rentOutStatus)) {
                numTv.setText("");
                image.setImageResource(R.drawable.map_annotation_blue);
            } else {
                numTv.setText("已租");
                image.setImageResource(R.drawable.map_annotation_red);
            }
            bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            mLruCacheName.put("status:" + rentOutStatus, bitmapDescriptor);
        }
        return bitmapDescriptor;
    }

    /**
     * 获取Marker样式
     *
     * @param CarportMapData 地图数据
     */
    private BitmapDescriptor getMarkerBitmapDes(CarportMapData CarportMapData) {
        // The cache key joins level, name, rent-out count and total count, so items differing in
        // any of these get their own icon.
        BitmapDescriptor bitmapDescriptor = mLruCacheName.get(CarportMapData.getLevel() + ":"
                + CarportMapData.getName() + ":" + CarportMapData.getRentOutCount() + "/"
                + CarportMapData.getTotalCount());
        if (bitmapDescriptor == null) {
            View view = null;
            if (CarportMapData.getLevel() == 1) {
                view = View.inflate(mContext, R.layout.marker_view, null);
                TextView numTv = (TextView) view.findViewById(R.id.tv_park_num);
                ImageView image = (ImageView) view.findViewById(R.id.iv);
                numTv.setText(CarportMapData.getName());
                image.setImageResource(R.drawable.map_annotation_red);
            } else if (CarportMapData.getLevel() == 2) {
                view = View.inflate(mContext, R.layout.community_marker_view, null);
                TextView nameTV = (TextView) view.findViewById(R.id.tv_name);
                TextView acount = (TextView) view.findViewById(R.id.tv_account);
                ImageView image = (ImageView) view.findViewById(R.id.iv);
                nameTV.setText(CarportMapData.getName());
                acount.setText("可用" + CarportMapData.getRentOutCount() + "/"
                            + CarportMapData.getTotalCount());
                image.setImageResource(R.drawable.map_bigannotation_blue);
            } else if (CarportMapData.getLevel() == 3) {
                // The level-3 layout is used as it is, with no text set, so all level-3 items
                // share one look under their own keys.
                view = View.inflate(mContext, R.layout.carport_marker_view, null);
            }

            bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            mLruCacheName.put(CarportMapData.getLevel() + ":" + CarportMapData.getName() + ":"
                    + CarportMapData.getRentOutCount() + "/" + CarportMapData.getTotalCount(),
                    bitmapDescriptor);
        }
        return bitmapDescriptor;
    }

    /**
     * 获取Marker样式
     *
     * @param searchCarports 自己组装的乐车数据
     */
    private BitmapDescriptor getMarkerBitmapDesOld(SearchCarport searchCarports) {
        // The key is only the carport count, so sites with the same count share one icon, e.g.
        // every site with 5 carports uses "site:5".
        BitmapDescriptor bitmapDescriptor = mLruCacheName
                .get("site:" + searchCarports.getCarportCount());
        if (bitmapDescriptor == null) {
            View view = null;
            view = View.inflate(mContext, R.layout.marker_view, null);
            TextView numTv = (TextView) view.findViewById(R.id.tv_park_num);
            ImageView image = (ImageView) view.findViewById(R.id.iv);
            numTv.setText(String.valueOf(searchCarports.getCarportCount()));
            image.setImageResource(R.drawable.map_annotation_blue);
            bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            mLruCacheName.put("site:" + searchCarports.getCarportCount(),
                    bitmapDescriptor);
        }
        return bitmapDescriptor;
    }

    /**
     * 在地图屏幕中间添加一个marker，模仿錘子和凹槽的效果，以便后面用来刷新数据
     */
    public void addMarkerInScreenCenter() {
        // The marker is pinned to the pixel position of the camera target, so it stays at the
        // screen centre while the map moves.
        LatLng locationLatLng = mAMap.getCameraPosition().target;
        Point screenPosition = mAMap.getProjection().toScreenLocation(
                locationLatLng);
        screenMarker = mAMap
                .addMarker(new MarkerOptions()
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.tubiao03)));
        // 设置Marker在屏幕上,不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    /**
     * 屏幕中心marker 跳动
     */
    public void startJumpAnimation() {
        if (screenMarker != null) {
            // 根据屏幕距离计算需要移动的目标点
            final LatLng latLng = screenMarker.getPosition();
            Point point = mAMap.getProjection().toScreenLocation(latLng);
            // The jump target is 80 dp above the marker, converted back to a map position for
            // TranslateAnimation.
            point.y -= DensityUtil.dp2px(mContext, 80);
            LatLng target = mAMap.getProjection()
                    .fromScreenLocation(point);
            // 使用TranslateAnimation,填写一个需要移动的目标点
            Animation mapAnimation = new TranslateAnimation(target);
            mapAnimation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if(input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f)*(1.5f - input)));
                    }
                }
            });
            // 整个移动所需要的时间
            mapAnimation.setDuration(200);
            //设置动画
            screenMarker.setAnimation(mapAnimation);
            //开始动画
            screenMarker.startAnimation();

        } else {
            Log.e("amap", "screenMarker is null");
        }
    }

    /**
     * 单个marker生长动画效果
     *
     * @param marker
     */
    private void startGrowAnimation(Marker marker) {
        // Scales the marker from 0 to full size linearly over 200 ms; a null marker is ignored.
        if (marker != null) {
            Animation animation = new ScaleAnimation(0, 1, 0, 1);
            animation.setInterpolator(new LinearInterpolator());
            animation.setDuration(200);
            marker.setAnimation(animation);
            marker.startAnimation();

        }
    }
}
