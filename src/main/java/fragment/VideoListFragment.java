/*
 * Fetches page 1 of the list named by the data_type argument into videoList and shows it through
 * GalvoLiaAdapter. A row tap opens the player with the whole list, the position, the list type,
 * the page and source "main". The fetch starts in onCreate, before any view exists, so the adapter
 * is built there and the RecyclerView attaches it later in onCreateView. A null item stands for
 * the loading row until the response or the failure removes it.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvania.lite.OnlineHDvideo.studio.MainPlayerActivyDatLiveNora;
import com.selvania.lite.OnlineHDvideo.studio.R;

import app.galvolia.GalvoLiaAdapter;
import common.ApiClient;
import common.ApiService;
import model.mainmodel.DashBoardPojoWeAfrican;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AppUtils;

import java.util.ArrayList;

/**
 * Page 1 of the "data_type" list in a two-column grid. A tap opens the player feed at that video.
 */
public class VideoListFragment extends Fragment {

    /**
     * This one list object is shared with the adapter and put into the player intent. It changes
     * only in server callbacks, which ApiClient runs on the main thread, each followed by an
     * adapter notify.
     */
    private final ArrayList<DashBoardPojoWeAfrican.FeedItem> videoList = new ArrayList<>();
    private GalvoLiaAdapter adapter;
    private String dataType;
    /**
     * Stays 1 here and is passed to the player, which counts its further pages on from it.
     */
    private int pageCode = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments that hold data_type; the adapter is given
        // the same value.
        dataType = getArguments().getString("data_type");
        adapter = new GalvoLiaAdapter(getActivity(), videoList, dataType);
        adapter.listener = new GalvoLiaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), MainPlayerActivyDatLiveNora.class);
                intent.putExtra("video_list", videoList);
                intent.putExtra("position", position);
                intent.putExtra("data_type", dataType);
                intent.putExtra("page", pageCode);
                intent.putExtra("source", "main");
                startActivity(intent);
            }
        };
        loadVideos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_video_list, container, false);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    private void loadVideos() {
        // The null item is the loading row until the page arrives.
        videoList.add(null);
        // The list is empty at this point, so the loading row takes position 0.
        adapter.notifyItemInserted(0);

        String packageName = getActivity().getPackageName();
        ApiService service = ApiClient.getClient().create(ApiService.class);
        service.getVideos(AppUtils.getAppKey(packageName), packageName, dataType, pageCode)
                .enqueue(new Callback<DashBoardPojoWeAfrican>() {
                    @Override
                    public void onResponse(Call<DashBoardPojoWeAfrican> call, Response<DashBoardPojoWeAfrican> response) {
                        // remove(Object) drops the first null, the loading row, before any server
                        // items are added.
                        videoList.remove(null);
                        if (response.isSuccessful() && response.body().status == 1) {
                            videoList.addAll(response.body().data);
                        }
                        // Runs even when the status is not 1, so the loading row still disappears
                        // and the list shows empty.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<DashBoardPojoWeAfrican> call, Throwable t) {
                        videoList.remove(null);
                        adapter.notifyDataSetChanged();
                        // The fragment may be detached by the time the callback runs, in which
                        // case getActivity returns null.
                        if (getActivity() != null) {
                            AppUtils.showNoConnectionMessage(getActivity(), 0);
                        }
                    }
                });
    }
}
