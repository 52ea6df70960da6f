/*
 * Shows a list of Server entries as rows with a flag image, a country name, a crown for entries
 * whose isFree is "0", and a highlight on the selected row. The selected index lives in the shared
 * UIApplication row_index field and is also stored through SessionManager. The constructor seeds
 * it from the session. Tapping a free row ("1") selects it at once. Tapping a premium row ("0")
 * opens a dialog, and the same selection steps run only after the rewarded ad is dismissed.
 */
package com.fentara.androidproxy.sharkvpn.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.fentara.androidproxy.sharkvpn.R;
import com.fentara.androidproxy.sharkvpn.activity.UIApplication;
import com.fentara.androidproxy.sharkvpn.interfaces.onNewServerSelectedListener;
import com.fentara.androidproxy.sharkvpn.managers.SessionManager;
import com.fentara.androidproxy.sharkvpn.models.Server;

import java.util.ArrayList;

public class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<Server> items;
    private final Activity mContext;
    SessionManager session;
    private final onNewServerSelectedListener onNewServerSelectedListener;

    public ServerListAdapter(Activity context, ArrayList<Server> items, onNewServerSelectedListener onNewServerSelectedListener) {
        this.items = items;
        mContext = context;
        this.onNewServerSelectedListener = onNewServerSelectedListener;
        session = new SessionManager(mContext);
        // The saved position is restored only when a server is stored; otherwise row_index keeps
        // whatever value the application already holds.
        if (session.getServer() != null) {
            UIApplication.getInstance().row_index = session.getPosition();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_servers,
                parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (items.get(position).getIsFree().equals("0")) {
            ((ViewHolder) holder).imgCrown.setVisibility(View.VISIBLE);
        } else if (items.get(position).getIsFree().equals("1")) {
            ((ViewHolder) holder).imgCrown.setVisibility(View.GONE);
        }


        Glide.with(mContext)
                .load(items.get(position).getFlagURL())
                .into(((ViewHolder) holder).imgCountry);


        ((ViewHolder) holder).txtCountryName.setText(items.get(position).getCountry());


        ((ViewHolder) holder).layout.setOnClickListener(view -> {
            // The lambda captures the position from this bind, so the click acts on that index
            // rather than on the holder's current adapter position.
            if (items.get(position).getIsFree().equals("0")) {
                premiumAlert(position);
            } else if (items.get(position).getIsFree().equals("1")) {
                // Free rows run the same three steps as the rewarded path in premiumAlert: set the
                // shared index, store it in the session, then hand the Server to the listener. No
                // notify call is made here, so highlights change only when rows are rebound.
                UIApplication.getInstance().row_index = position;
                session.setPosition(position);
                onNewServerSelectedListener.onNewServerSelected(items.get(position));
            }
        });

        // The row whose position equals row_index gets rounded_background and the check icon.
        // Every other row is explicitly reset to rounded_border, which is needed because holders
        // are reused for other rows.
        if (UIApplication.getInstance().row_index == position) {
            ((ViewHolder) holder).layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_background));
            ((ViewHolder) holder).imgSelected.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) holder).layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.rounded_border));
            ((ViewHolder) holder).imgSelected.setVisibility(View.GONE);
        }


    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat the
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgCountry;
        private final ImageView imgSelected;
        private final TextView txtCountryName;
        private final RelativeLayout layout;
        private final LottieAnimationView imgCrown;

        public ViewHolder(View view) {
            super(view);

            imgCountry = view.findViewById(R.id.imgCountry);
            imgSelected = view.findViewById(R.id.imgSelected);
            txtCountryName = view.findViewById(R.id.txtCountryName);
            layout = view.findViewById(R.id.layout);
            imgCrown = view.findViewById(R.id.imgCrown);
        }
    }

    // Premium server: the selection only applies after a rewarded ad is dismissed
    void premiumAlert(int position) {
        final Dialog premiumDialog = new Dialog(mContext);
        premiumDialog.setContentView(R.layout.premium_dialog);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        premiumDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView noBtn = premiumDialog.findViewById(R.id.noBtn);
        TextView yesBtn = premiumDialog.findViewById(R.id.yesBtn);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                premiumDialog.dismiss();
            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                premiumDialog.dismiss();
                // The listener is registered before showRewardAds, so it is already in place when
                // the ad is dismissed. position is captured from the tapped row.
                UIApplication.getInstance().setRewardListener(new UIApplication.rewardListener() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        UIApplication.getInstance().row_index = position;
                        session.setPosition(position);
                        onNewServerSelectedListener.onNewServerSelected(items.get(position));
                    }
                });
                UIApplication.getInstance().showRewardAds(mContext);
            }
        });
        premiumDialog.show();
    }


    @Override
    public long getItemId(int position) {
        // Ids are just positions, so row 3 has id 3. An id therefore does not follow its Server if
        // the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so position 5 returns type 5 and a holder is only
        // reused for the same position. onCreateViewHolder ignores the type and inflates the same
        // layout for every row.
        return position;
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list reference passed to the constructor, so changes made to that
        // list through the reference show up here.
        return items.size();
    }
}
