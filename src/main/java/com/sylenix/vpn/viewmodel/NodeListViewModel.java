/*
 * Builds a grouped server-node list and handles picking a node to connect through. loadServerList
 * turns each level group from MainApi into a header bar, a synthetic "smart" entry and that
 * group's nodes. It keeps the raw response in serverList for later smart picks. onItemClick checks
 * the tapped node against NodeManager's current pool and against the user's level and score. It
 * then saves the chosen node to NodeManager, posts a VpnConnEvent and calls postEvent(0).
 * currentNode and getRadioIcon let the list mark the selected pool.
 */
package com.sylenix.vpn.viewmodel;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.basemodule.base.BaseListViewModule;
import com.calnemex.basemodule.entity.CommListData;
import com.calnemex.basemodule.entity.TempEntity;
import com.calnemex.basemodule.utils.ResourceUtil;
import com.calnemex.basemodule.utils.ToastUtil;
import com.calnemex.commonmodule.utils.app.Assert;
import com.calnemex.commonmodule.utils.show.LogUtil;
import com.sylenix.vpn.R;
import com.sylenix.vpn.api.module.MainApi;
import com.sylenix.vpn.entity.event.VpnConnEvent;
import com.sylenix.vpn.entity.main.NodeBarEntity;
import com.sylenix.vpn.entity.main.NodeEntity;
import com.sylenix.vpn.entity.main.ServerListData;
import com.sylenix.vpn.entity.user.UserEntity;
import com.sylenix.vpn.manager.EventBusManager;
import com.sylenix.vpn.manager.NodeManager;
import com.sylenix.vpn.manager.UserManager;
import com.sylenix.vpn.ui.widget.ConnLayout;

import java.util.List;

public class NodeListViewModel extends BaseListViewModule {
    /**
     * Captured once when the view model is created; nothing here updates it after a node is saved.
     */
    final public ObservableField<String> currentNode = new ObservableField<>(NodeManager.getInstance().getNodeKey());
    /**
     * Last loaded response, kept so findSmartNode can look up a level's nodes after the list is
     * built.
     */
    private CommListData<ServerListData> serverList;

    @Override
    protected void onItemClick(int viewType, @NonNull IBaseMulInterface item) {
        if (item instanceof NodeEntity) {
            NodeEntity nodeEntity = (NodeEntity) item;
            NodeManager nodeManager = NodeManager.getInstance();
            // Tapping the pool that is already connected skips the checks and the save, and only
            // calls postEvent(0).
            boolean selected = nodeManager.getVpnState() == ConnLayout.STATE_CONN_SUCCESS
                    && TextUtils.equals(nodeManager.getPoolId(), nodeEntity.getPoolID());
            if (selected) {
                postEvent(0);
            } else {
                UserEntity user = UserManager.getInstance().getUser();
                // With no user, level -1 and score 0 are used, so any node with level 0 or above
                // and a score above 0 is refused.
                int level = user != null ? user.getUserLevel() : -1;
                int currency = user != null ? user.getScore() : 0;
                boolean canConnect = true;
                // A node is refused only when both level and score fall short. Example: a user at
                // level 1 with score 50 is refused a level-2 node costing 100, but is allowed it
                // with score 150 or at level 2.
                if (nodeEntity.getLevel() > level && currency < nodeEntity.getScore()) {
                    canConnect = false;
                }
                LogUtil.d(TAG, "level = " + level, "score = " + currency, "canConnect = " + canConnect);
                if (!canConnect) {
                    ToastUtil.getInstance().showShortSingle(String.format(ResourceUtil.getString(R.string.coin_not_enough_default),
                            ResourceUtil.getString(R.string.coin)));
                } else {
                    String poolID = nodeEntity.getPoolID();
                    if (poolID != null) {
                        // "Smart" entries stand for a whole level; a node of that level is picked for them
                        if (poolID.startsWith("smart_node_id")) {
                            // The smart entry's level picks the group; findSmartNode returns null
                            // when no list is loaded or no group has that level, and that result
                            // is saved together with the smart pool id.
                            NodeEntity node = findSmartNode(nodeEntity.getLevel());
                            nodeManager.saveNode(node, poolID);
                        } else {
                            nodeManager.saveNode(nodeEntity, poolID);
                        }
                        // Saving comes first, so the node is already in NodeManager when the event
                        // is posted.
                        EventBusManager.getInstance().post(new VpnConnEvent());
                        postEvent(0);
                    }
                }

            }
        }
    }

    private NodeEntity findSmartNode(int level) {
        // Returns the random pick from the first group whose level equals level; groups are
        // scanned in response order.
        if (serverList != null) {
            for (ServerListData entity : serverList.getListArr()) {
                if (entity.getLevel() == level) {
                    return NodeManager.getInstance().pickRandomNode(entity.getList());
                }
            }
        }
        return null;
    }

    @Override
    protected void requestData() {
        // No page is passed and super.requestData is not called; the whole list comes from one
        // request.
        MainApi.getServerList().subscribe(getObserver(6000));
    }

    @Override
    protected void handlerData(int taskId, Object data) {
        if (data instanceof CommListData<?>) {
            loadServerList((CommListData<ServerListData>) data);
            notifyDataSetChanged();
        }
    }

    /**
     * Null data or a null group list shows the empty state; otherwise mData is cleared once and
     * rebuilt from all groups.
     */
    private void loadServerList(CommListData<ServerListData> data) {
        if (data != null) {
            serverList = data;
            List<ServerListData> nodeList = data.getListArr();
            if (nodeList != null) {
                mData.clear();
                for (ServerListData element : nodeList) {
                    // This local serverList is one group's nodes and hides the field of the same
                    // name inside the loop.
                    List<NodeEntity> serverList = element.getList();
                    if (Assert.isNonEmptyColl(serverList)) {
                        NodeBarEntity bar = new NodeBarEntity(element.getLevelName(), element.getScore());
                        mData.add(bar);
                        // The synthetic pool id is the prefix plus the level, so level 2 gives
                        // "smart_node_id2", which onItemClick recognises by its prefix.
                        NodeEntity smartEntity = new NodeEntity("smart_node_id" + element.getLevel(), ResourceUtil.getString(R.string.smart_selected),
                                element.getLevel(), element.getScore(), element.getLevelName());
                        mData.add(smartEntity);
                        mData.addAll(serverList);
                        notifyDataSetChanged();
                    } else {
                        // Runs for each group with no nodes, even when other groups did add items.
                        setTemp(TempEntity.NULL);
                    }
                }

            } else {
                setTemp(TempEntity.NULL);
            }
        } else {
            setTemp(TempEntity.NULL);
        }
    }

    public Drawable getRadioIcon(String currentNode, String poolId) {
        final boolean checked;
        // TextUtils.equals treats two nulls as equal, so with no saved node key a null pool id
        // shows as checked.
        if (TextUtils.equals(currentNode, poolId)) {
            checked = true;
        } else {
            checked = false;
        }
        return ResourceUtil.getDrawable(checked ? R.mipmap.radio_checked : R.mipmap.radio_default);
    }
}
