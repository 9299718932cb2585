/*
 * Forwards a RadioButton's checked changes to a consumer as a CommandEntity keyed by the button
 * id.
 */
package com.calnemex.basedatabinding.bindingadapter;

import android.widget.RadioButton;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.calnemex.baselist.entity.CommandEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class RadioButtonBindingAdapter {

    public static void onRbCheckChanged(RadioButton rb, Consumer<CommandEntity> commandEntityConsumer) {
        if (commandEntityConsumer != null) {
            // One entity is created per call and reused for every emission.
            final CommandEntity commandEntity = new CommandEntity(rb.getId(), false);
            RxCompoundButton.checkedChanges(rb).map(new Function<Boolean, CommandEntity>() {
                @Override
                public CommandEntity<Boolean> apply(Boolean aBoolean) throws Exception {
                    // Each emission overwrites the same object, so an event the consumer keeps
                    // shows the latest checked state.
                    commandEntity.setT(aBoolean);
                    return commandEntity;
                }
            }).subscribe(commandEntityConsumer);
        }
    }
}
