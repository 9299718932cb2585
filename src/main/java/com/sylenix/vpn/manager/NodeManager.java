/*
 * Holds the currently chosen VPN node and related connection settings in one process-wide
 * instance. saveNode copies a node's pool ID, level, server name, VIP flag and level name into
 * fields. It also persists the node and its key to shared preferences under "CURR_NODE_NAME".
 * findNodeByLevel and pickRandomNode choose a node from a server list response. DNS server,
 * outbound config and VPN state are plain values that other classes set and read; for example,
 * VpnConnector stores the outbound JSON here.
 */
package com.sylenix.vpn.manager;

import com.calnemex.basemodule.entity.CommListData;
import com.calnemex.basemodule.utils.SharePreUtil;
import com.sylenix.vpn.entity.main.CacheNodeEntity;
import com.sylenix.vpn.entity.main.NodeEntity;
import com.sylenix.vpn.entity.main.ServerListData;

import java.util.List;

public class NodeManager {
    /**
     * serverName, level and levelName keep these defaults ("" and -1) until the first saveNode.
     */
    private String serverName = "";
    private int level = -1;
    private String levelName = "";
    private boolean vip;
    private String poolId;
    private String nodeKey;
    private String dnsServer = "";
    private String outbound;
    private int vpnState;

    private static NodeManager instance;

    public static NodeManager getInstance() {
        if (instance == null) {
            synchronized (NodeManager.class) {
                if (instance == null) {
                    instance = new NodeManager();
                }
            }
        }
        return instance;
    }

    private NodeManager() {

    }

    public String getPoolId() {
        return poolId;
    }

    public void saveNode(NodeEntity node, String nodeKey) {
        // A null node is ignored, so the previously saved node and its key stay in effect.
        if (node == null) return;
        this.poolId = node.getPoolID();
        this.nodeKey = nodeKey;
        this.level = node.getLevel();
        this.serverName = node.getServerName();
        this.vip = node.isVip();
        this.levelName = node.getLevelName();
        SharePreUtil.putObject("CURR_NODE_NAME", CacheNodeEntity.class, new CacheNodeEntity(node, nodeKey));
    }


    /**
     * 根据等级匹配节点
     */
    public NodeEntity findNodeByLevel(CommListData<ServerListData> serverList, int level) {
        // Only the first group whose level matches is used; later groups with the same level are
        // not checked. Returns null when serverList is null, when no group matches, or when the
        // matching group is null or empty.
        if (serverList != null) {
            List<ServerListData> serverListArr = serverList.getListArr();
            List<NodeEntity> nodeEntityList = null;
            for (ServerListData serverListItem : serverListArr) {
                if (serverListItem.getLevel() == level) {
                    nodeEntityList = serverListItem.getList();
                    return pickRandomNode(nodeEntityList);
                }
            }
        }
        return null;
    }

    public String getDnsServer() {
        return dnsServer;
    }

    public void setDnsServer(String dnsServer) {
        this.dnsServer = dnsServer;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getNodeKey() {
        return nodeKey;
    }

    public String getServerName() {
        return serverName;
    }

    public String getOutbound() {
        return outbound;
    }

    public void setOutbound(String outbound) {
        this.outbound = outbound;
    }

    public int getVpnState() {
        return vpnState;
    }

    public void setVpnState(int vpnState) {
        this.vpnState = vpnState;
    }

    /**
     * 随机挑选出一个节点
     */
    public NodeEntity pickRandomNode(List<NodeEntity> list) {
        // Math.random() lies in [0, 1), so the index falls in 0..size-1. For example, size 3 and
        // 0.99 give 2.97, which truncates to index 2.
        if (list == null || list.size() == 0) return null;
        int index = (int) (list.size() * Math.random());
        return list.get(index);
    }

}
