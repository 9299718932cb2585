/*
 * Static binding adapters that turn a compound button's checked changes into command objects
 * passed to an RxJava consumer. Each method subscribes to RxCompoundButton.checkedChanges at most
 * once per view, keyed by a view tag under the view's own id, so repeated rebinds do not stack
 * subscriptions. The second method also keeps the current list item in that tag, so events carry
 * whichever item was bound last.
 */
package com.calnemex.basedatabinding.bindingadapter;

import android.widget.CompoundButton;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.calnemex.baselist.adapter.rv.mul.IBaseMulInterface;
import com.calnemex.baselist.entity.BiCommandEntity;
import com.calnemex.baselist.entity.CommandEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class CompoundButtonBindingAdapter {
    public static void onRbCheckChanged(CompoundButton rb, Consumer<CommandEntity> commandEntityConsumer) {
        if (commandEntityConsumer != null) {
            final int id = rb.getId();
            // the tag marks a view that is already subscribed
            if (rb.getTag(id) == null) {
                // The tag only has to be non-null; its value is never read back here.
                rb.setTag(id, id);
                RxCompoundButton.checkedChanges(rb).map(new Function<Boolean, CommandEntity>() {
                    @Override
                    public CommandEntity<Boolean> apply(Boolean aBoolean) throws Exception {
                        return new CommandEntity<>(id, aBoolean);
                    }
                }).subscribe(commandEntityConsumer);
            }
        }
    }

    public static void onCheckedChange(CompoundButton cb,
                                       Consumer<BiCommandEntity<Boolean, IBaseMulInterface>> booleanConsumer,
                                       IBaseMulInterface prisePlay, boolean checked) {
        if (booleanConsumer != null) {
            final int id = cb.getId();
            // subscribe once; later calls only replace the item kept in the tag
            if (cb.getTag(id) == null) {
                cb.setTag(id, prisePlay);
                RxCompoundButton.checkedChanges(cb).map(new Function<Boolean, BiCommandEntity<Boolean, IBaseMulInterface>>() {
                    @Override
                    public BiCommandEntity<Boolean, IBaseMulInterface> apply(Boolean aBoolean) throws Exception {
                        // The item is read from the tag when the event fires, not captured from
                        // prisePlay, so a rebound view reports its newest item.
                        return new BiCommandEntity<>(id, aBoolean, (IBaseMulInterface) cb.getTag(id));
                    }
                }).subscribe(booleanConsumer);
            } else {
                // Already subscribed, so only the item carried by later events is swapped.
                cb.setTag(id, prisePlay);
            }
            // Runs after the tag update, so an event caused by this state change carries the new
            // item; a null consumer skips this too.
            cb.setChecked(checked);
        }
    }

}
