/*
 * A tree node keyed by a string, with a depth and a map of child nodes keyed by string. equals and
 * hashCode depend only on the key, so nodes with the same key count as equal whatever their
 * children or depth.
 */
package com.synera.tong.model;

import java.util.HashMap;
import java.util.Map;

public final class TreeNode {

    /**
     * Maps each child key to its child node. It is replaced as a whole by setChildren.
     */
    private Map<String, TreeNode> children = new HashMap<String, TreeNode>();// 子节点

    private int depth; // 深度

    public String key; // 关键词

    public final Map<String, TreeNode> getChildren() {
        return this.children;
    }

    public final void setDepth(int depth) {

        this.depth = depth;

    }

    public final void setKey(String key) {

        this.key = key;

    }

    public final void setChildren(Map<String, TreeNode> children) {

        this.children = children;

    }

    public final String getKey() {

        return key;

    }

    public final int getDepth() {
        return depth;
    }

    @Override
    public final boolean equals(Object obj) {

        TreeNode node = (TreeNode) obj;
        // Only the key is compared, and the depth and children are ignored.
        return node.key.equals(this.key);

    }

    @Override
    public final int hashCode() {
        // Depends only on the key, so equal nodes always get equal hashes.
        return key.hashCode() + 629;
    }

}
