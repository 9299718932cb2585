/*
 * Binds one server row in a node list: a remote icon and a server name from a NodeEntity, plus a
 * status icon. NodeListViewModel.getRadioIcon chooses that icon from the node's pool ID and the
 * view model's currentNode. Besides the two settable variables, the binding watches currentNode
 * through observable slot 0. Changing that field therefore updates the status icon of each row
 * bound to that view model, without resetting node or viewModel. Bits 0x1, 0x2, 0x4 and 0x8 mark
 * currentNode, node, viewModel and a full refresh. executeBindings uses them to rewrite only what
 * depends on what changed.
 */
package com.sylenix.vpn.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylenix.vpn.entity.main.NodeEntity;
import com.sylenix.vpn.viewmodel.NodeListViewModel;

public class NodeItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView iconView;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView serverNameView;
    @NonNull
    public final ImageView statusIcon;

    @Nullable
    private NodeEntity node;
    @Nullable
    private NodeListViewModel viewModel;

    private long mDirtyFlags = -1L;

    public NodeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which is used for viewModel.currentNode.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.statusIcon = (ImageView)bindings[2];
        this.statusIcon.setTag(null);
        this.iconView = (ImageView)bindings[1];
        this.iconView.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.serverNameView = (TextView)bindings[3];
        this.serverNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 stands for a full refresh and falls inside both masks that executeBindings
                // tests, 0xf and 0xa.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id of node, 9 the one of viewModel
        if (2 == variableId) {
            setNode((NodeEntity) variable);
        }
        else if (9 == variableId) {
            setViewModel((NodeListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNode(@Nullable NodeEntity Node) {
        this.node = Node;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setViewModel(@Nullable NodeListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered only with viewModel.currentNode, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onCurrentNodeChange((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onCurrentNodeChange(android.databinding.ObservableField<java.lang.String> ViewModelCurrentNode, int fieldId) {
        switch (fieldId) {
            // 0: any property of the observed field changed
            case 0: {
                synchronized(this) {
                        // Marks only the currentNode bit, so the next pass redoes the status icon
                        // but not the name or the remote icon.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a change made during binding for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sylenix.vpn.entity.main.NodeEntity node = this.node;
        java.lang.String nodeServerName = null;
        java.lang.String nodeIconUrl = null;
        java.lang.String viewModelCurrentNodeGet = null;
        com.sylenix.vpn.viewmodel.NodeListViewModel viewModel = this.viewModel;
        java.lang.String nodePoolID = null ;
        ObservableField<java.lang.String> viewModelCurrentNode = null;
        Drawable statusIconDrawable = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xa means node or full refresh. A currentNode or viewModel change on its own
                // skips re-reading the name and icon URL.
                if ((dirtyFlags & 0xaL) != 0) {
                        if (node != null) {
                            // read node.serverName
                            nodeServerName = node.getServerName();
                            // read node.iconUrl
                            nodeIconUrl = node.getIconUrl();
                        }
                }
                // The pool ID is read on every pass with any flag set, since the status icon
                // depends on it as well as on currentNode.
                if (node != null) {
                    // read node.poolID
                    nodePoolID = node.getPoolID();
                }
                if (viewModel != null) {
                    // read viewModel.currentNode
                    viewModelCurrentNode = viewModel.currentNode;
                }
                // Re-registers slot 0 with the current field, or with null when there is no view
                // model. This way the row listens to the right view model after setViewModel swaps
                // it.
                updateRegistration(0, viewModelCurrentNode);


                if (viewModelCurrentNode != null) {
                    // read viewModel.currentNode.get()
                    viewModelCurrentNodeGet = viewModelCurrentNode.get();
                }
                // With no view model, the status icon stays null. For example, setNode alone sets
                // 0x2: both 0x2 & 0xf and 0x2 & 0xa are nonzero, so all three views update. A
                // currentNode change sets 0x1, which passes only the 0xf test.
                if (viewModel != null) {
                    statusIconDrawable = viewModel.getRadioIcon(nodePoolID, viewModelCurrentNodeGet);
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusIconDrawable);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The icon URL goes to a library image adapter with ic_auto_check given in two
            // resource arguments; the other arguments are passed as zero or false.
            com.calnemex.basedatabinding.bindingadapter.ImageBindingAdapter.setImage(this.iconView, nodeIconUrl, 0, false, 0, com.sylenix.vpn.R.mipmap.ic_auto_check, com.sylenix.vpn.R.mipmap.ic_auto_check, false, 0, 0, false, 0, 0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.serverNameView, nodeServerName);
        }
    }

    @NonNull
    public static NodeItemBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries the node item layout's tag.
        if (!"layout/item_node_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NodeItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.currentNode
        flag 1 (0x2L): node
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
