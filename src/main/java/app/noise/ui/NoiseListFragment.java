/*
 * Shows a three-column grid of noises and keeps each cell's selected look in step with what the
 * bound player is playing. The list comes from NoiseCatalog, unless the "position" argument is 0,
 * in which case a fixed list of twelve entries is built here. NoiseAdapter binds rows from the
 * activity's player state, and taps go through NoiseClickListener. While the view exists, a local
 * broadcast receiver redraws every row on stop, volume, sound-stopped and favorite-play events, so
 * playback changes made elsewhere appear in the grid.
 */
package app.noise.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cantos.Saracura.R;
import com.cantos.Saracura.activities.MainActivity;
import com.cantos.Saracura.model.Noise;

import java.util.ArrayList;
import java.util.List;

import sound.data.catalog.NoiseCatalog;

public class NoiseListFragment extends Fragment {

    public RecyclerView recyclerView;
    public NoiseAdapter adapter;
    public GridLayoutManager layoutManager;
    /**
     * The arrays split indices 0 to 11 by grid column: index i sits in column i % 3. For example,
     * 7 % 3 = 1, so index 7 is in the second column.
     */
    public int[] firstColumn = { 0, 3, 6, 9 };
    public int[] secondColumn = { 1, 4, 7, 10 };
    public int[] thirdColumn = { 2, 5, 8, 11 };
    /**
     * copyIndices appends without clearing, so each onCreateView call on the same fragment adds
     * another four entries to each list.
     */
    public List<Integer> firstColumnItems = new ArrayList<>();
    public List<Integer> secondColumnItems = new ArrayList<>();
    public List<Integer> thirdColumnItems = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        recyclerView = view.findViewById(R.id.rec_noise);
        // Span count 3 matches the three column arrays.
        layoutManager = new GridLayoutManager(this.getActivity(), 3);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // A missing "position" key reads as 0 and selects the built-in list. The arguments bundle
        // itself must be set, or this line throws.
        int position = getArguments().getInt("position");
        List<Noise> noises;
        if(position != 0) {
            noises = NoiseCatalog.getNoises();
        } else {
            // List order fixes grid placement: entry k goes to row k / 3, column k % 3. "Saracura
            // D", at index 3, opens the second row.
            noises = new ArrayList<>();
            noises.add(new Noise("Saracura A", R.drawable.cantosdesaracura1,R.raw.saracura1,R.drawable.noise_item_1_selector));
            noises.add(new Noise("Saracura B", R.drawable.cantosdesaracura2,R.raw.saracura2,R.drawable.noise_item_2_selector));
            noises.add(new Noise("Saracura C", R.drawable.cantosdesaracura3,R.raw.saracura3,R.drawable.noise_item_3_selector));
            noises.add(new Noise("Saracura D", R.drawable.cantosdesaracura4,R.raw.saracura4,R.drawable.noise_item_7_selector));
            noises.add(new Noise("Saracura E", R.drawable.cantosdesaracura5,R.raw.saracura5,R.drawable.noise_item_5_selector));
            noises.add(new Noise("Saracura F", R.drawable.cantosdesaracura6,R.raw.saracura6,R.drawable.noise_item_6_selector));
            noises.add(new Noise("Saracura G", R.drawable.cantosdesaracura7,R.raw.saracura7,R.drawable.noise_item_1_selector));
            noises.add(new Noise("Saracura H", R.drawable.cantosdesaracura8,R.raw.saracura4,R.drawable.noise_item_4_selector));
            noises.add(new Noise("Saracura I", R.drawable.cantosdesaracura9,R.raw.saracura5,R.drawable.noise_item_1_selector));
            noises.add(new Noise("Saracura J", R.drawable.cantosdesaracura10,R.raw.saracura3,R.drawable.noise_item_2_selector));
            noises.add(new Noise("Saracura K", R.drawable.cantosdesaracura11,R.raw.saracura1,R.drawable.noise_item_7_selector));
            noises.add(new Noise("Saracura L", R.drawable.cantosdesaracura12,R.raw.saracura2,R.drawable.noise_item_3_selector));
        }
        adapter = new NoiseAdapter(noises, position);
        recyclerView.setAdapter(adapter);

        copyIndices(firstColumnItems, firstColumn);
        copyIndices(secondColumnItems, secondColumn);
        copyIndices(thirdColumnItems, thirdColumn);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onViewCreated. The receiver touches the adapter, so it
        // must not fire once the view is gone.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(stopReceiver);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("stop_all");
        intentFilter.addAction("volume_changed");
        intentFilter.addAction("sound_stoped");
        intentFilter.addAction("favorite_play");
        // All four actions lead to the same full redraw.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(stopReceiver, intentFilter);
    }

    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Rebinding is enough because onBindViewHolder recomputes each row's selection from
            // the player. Nothing from the intent is needed.
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Appends each array element to the list in order and keeps what the list already holds.
     */
    public final void copyIndices(List<Integer> list, int[] array) {
        for (int i = 0;i < array.length;i ++) {
            list.add(array[i]);
        }
    }

    public class NoiseAdapter extends RecyclerView.Adapter<NoiseAdapter.NoiseViewHolder> {
        public List<Noise> noises;
        /**
         * Evaluated once, when the adapter is built in onCreateView. The cast means the fragment
         * only works when hosted by MainActivity.
         */
        public MainActivity activity = (MainActivity) getActivity();
        /**
         * NoiseClickListener reaches the fragment's context through this reference to load fonts.
         */
        public final NoiseListFragment fragment = NoiseListFragment.this;

        public NoiseAdapter(List<Noise> noises, int position) {
            this.noises = noises;
        }

        @NonNull
        @Override
        public NoiseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.row_item_noise, parent, false);
            return new NoiseViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NoiseViewHolder holder, int position) {
            Noise noise = noises.get(position);
            boolean selected = false;
            // Until the player is bound, every row shows as unselected. A later rebind picks up
            // the real state.
            if(activity.playerBound) {
                selected = activity.player.playingNoises.contains(noise);
            }
            // Both branches set background, colour and font. A recycled holder therefore never
            // keeps the previous row's style.
            if(selected) {
                holder.icon.setBackgroundResource(R.drawable.app_select_selected);
                holder.nameText.setTextColor(getResources().getColor(R.color.color_white));
                holder.nameText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/bold.ttf"));
            } else {
                holder.icon.setBackgroundResource(R.drawable.app_select_default);
                holder.nameText.setTextColor(getResources().getColor(R.color.color_regular));
                holder.nameText.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/medium.ttf"));
            }

            holder.nameText.setText(noise.name);
            holder.icon.setImageResource(noise.iconResId);

            // Holders are recycled, so a new listener is attached on every bind. This replaces the
            // earlier one and ties clicks to the noise now shown in this row.
            holder.itemView.setOnClickListener(new NoiseClickListener(this, noise, holder));
        }

        @Override
        public int getItemCount() {
            return noises.size();
        }

        /**
         * Holds the icon and name views, looked up once per inflated row instead of on every bind.
         */
        public class NoiseViewHolder extends RecyclerView.ViewHolder {
            public ImageView icon;
            public TextView nameText;

            public NoiseViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.imv_icon);
                nameText = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
