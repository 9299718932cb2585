/*
 * Lists the selectable languages with a checkbox image each, lets the user pick one, and applies
 * the pick only when the title bar's right-hand save text is tapped. selectedLanguage starts from
 * LanguageManager's saved value. It is shared by the adapter's row binding and the item click
 * handler. A tap updates it and redraws the list, so the row whose code matches shows the checked
 * box.
 */
package com.sylenix.vpn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnemex.baselist.adapter.lv.AbsSimpleAdapter;
import com.calnemex.baselist.adapter.lv.AbsSimpleViewHolder;
import com.calnemex.basemodule.abs.IViewModule;
import com.calnemex.basemodule.base.BaseActivity;
import com.sylenix.vpn.R;
import com.sylenix.vpn.databinding.LanguageActivityBinding;
import com.sylenix.vpn.entity.app.LanguageEntity;
import com.sylenix.vpn.manager.LanguageManager;

import java.util.ArrayList;
import java.util.List;

public class LanguageActivity extends BaseActivity<LanguageActivityBinding, IViewModule> implements AdapterView.OnItemClickListener {

   private ListView languageList;
   private List<LanguageEntity> languages;
   private AbsSimpleAdapter<LanguageEntity> adapter;
   /**
    * Numeric language code of the current pick. It is compared with each LanguageEntity's code and
    * passed to switchLanguage on save.
    */
   private int selectedLanguage;

   @Override
   protected IViewModule setViewModule() {
      return null;
   }

   @Override
   protected int setLayoutId() {
      return R.layout.activity_language;
   }

   @Override
   protected void init(Bundle savedInstanceState) {
      super.init(savedInstanceState);
      setPageTitle(R.string.language_check);
      setRightText(R.string.save);
      selectedLanguage = LanguageManager.getInstance().getSavedLanguage();
      languageList = mBind.list;
      languages = new ArrayList<>();
      // The third constructor argument is the code that getLanguage returns, which is what
      // selectedLanguage is compared against.
      languages.add(new LanguageEntity(R.string.english, R.string.english, 1));
      languages.add(new LanguageEntity(R.string.sim_chinese, R.string.sim_chinese_en, 6));
      adapter = new AbsSimpleAdapter<LanguageEntity>(this, languages, R.layout.item_language) {
         @Override
         public void convert(int position, AbsSimpleViewHolder viewHolder, LanguageEntity object) {
            bindLanguageItem(position, viewHolder, object);
         }

         public void bindLanguageItem(int position, AbsSimpleViewHolder holder, LanguageEntity languageEntity) {
            holder.setText(R.id.name, languageEntity.getName());
            holder.setText(R.id.english_name, languageEntity.getEnglishName());
            // Only the row whose code equals selectedLanguage gets box_checked. For example, with
            // selectedLanguage 6 only the simplified Chinese row is checked; with a saved code
            // matching neither row, no row is checked.
            holder.setImageResource(R.id.cb, languageEntity.getLanguage() == selectedLanguage ? R.mipmap.box_checked : R.mipmap.box_default);
         }
      };
      languageList.setAdapter(adapter);
      languageList.setOnItemClickListener(this);
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // position indexes languages directly, because the adapter was built on this same list.
      LanguageEntity languageEntity = languages.get(position);
      selectedLanguage = languageEntity.getLanguage();
      // Redraws every row so that the previously checked row returns to box_default.
      adapter.notifyDataSetChanged();
   }

   @Override
   protected void onRightClick() {
      super.onRightClick();
      // Applies whatever code is selected. If no row was tapped, this re-applies the saved
      // language.
      LanguageManager.getInstance().switchLanguage(this, selectedLanguage);
   }
}
