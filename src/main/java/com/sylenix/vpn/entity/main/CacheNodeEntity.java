/*
 * Mutable pair of a node entity and a separate recorded node ID string; both can be swapped
 * through setters. Nothing here keeps recordNodeID in step with the node's own poolID.
 */
package com.sylenix.vpn.entity.main;

/**
 * 描述      节点信息
 */

public class CacheNodeEntity {

    private NodeEntity entity;
    private String recordNodeID;

    public CacheNodeEntity(NodeEntity entity, String recordNodeID) {
        this.entity = entity;
        this.recordNodeID = recordNodeID;
    }

    public NodeEntity getEntity() {
        return entity;
    }

    public void setEntity(NodeEntity entity) {
        this.entity = entity;
    }

    public String getRecordNodeID() {
        return recordNodeID;
    }

    public void setRecordNodeID(String recordNodeID) {
        this.recordNodeID = recordNodeID;
    }
}
