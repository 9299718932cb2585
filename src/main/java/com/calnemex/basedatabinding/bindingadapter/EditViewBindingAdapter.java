/*
 * Binding adapters that forward an EditText's text changes and submit actions to RxJava consumers
 * as CommandEntity objects keyed by the view id. afterTextChanged adds an Rx subscription on each
 * call, while onEnterKeyDown installs an editor-action listener and a key listener, replacing any
 * set before.
 */
package com.calnemex.basedatabinding.bindingadapter;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.calnemex.baselist.entity.CommandEntity;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class EditViewBindingAdapter {

    public static void afterTextChanged(EditText editText,
                                        Consumer<CommandEntity> commandEntityConsumer) {
        if (commandEntityConsumer != null) {
            // afterTextChangeEvents emits the current text once on subscribe, so the consumer gets
            // an event at once.
            RxTextView.afterTextChangeEvents(editText).map(new Function<TextViewAfterTextChangeEvent, CommandEntity<Editable>>() {
                @Override
                public CommandEntity<Editable> apply(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                    return new CommandEntity<>(textViewAfterTextChangeEvent.view().getId(), textViewAfterTextChangeEvent.editable());
                }
            }).subscribe(commandEntityConsumer);
        }
    }

    public static void onEnterKeyDown(EditText editText,
                                      final Consumer<CommandEntity> command) {

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    try {
                        // Appending "" turns the CharSequence into a String; consumer exceptions
                        // are printed and swallowed so the callback never throws.
                        command.accept(new CommandEntity<String>(tv.getId(), tv.getText() + ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up is used, so one Enter press yields one command instead of two.
                if (event != null && KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_UP == event.getAction()) {
                    try {
                        command.accept(new CommandEntity<String>(v.getId(), ((TextView) v).getText() + ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // False lets the key still reach the EditText.
                return false;
            }
        });
    }


}
