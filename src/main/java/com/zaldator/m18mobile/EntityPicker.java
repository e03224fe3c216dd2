package com.zaldator.m18mobile;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zaldator.m18core.bean.BusinessEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Lets the user pick one of the business entities (shown by description, else code) in a list
 * dialog with the given title.
 */
public class EntityPicker {

    public String title;
    public List<BusinessEntity> entities = new ArrayList<>();
    /** The entity picked in the last shown dialog, or null. */
    public BusinessEntity selected;

    public EntityPicker(String title) {
        this.title = title;
    }

    public void setEntities(List<BusinessEntity> entities) {
        this.entities = entities != null ? entities : new ArrayList<>();
    }

    /**
     * Shows the list on subscription; emits true once an entity is picked, false when the dialog
     * is closed without a pick, then completes.
     */
    public Observable<Boolean> show(Context context) {
        return Observable.create(emitter -> {
            String[] names = new String[entities.size()];
            for (int i = 0; i < names.length; i++) {
                BusinessEntity entity = entities.get(i);
                String desc = entity.getDesc();
                names[i] = desc != null && !desc.isEmpty() ? desc : entity.getCode();
            }
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(names, (dialog, which) -> {
                        selected = entities.get(which);
                        emitter.onNext(true);
                        emitter.onComplete();
                    })
                    .setOnCancelListener(dialog -> {
                        emitter.onNext(false);
                        emitter.onComplete();
                    })
                    .show();
        });
    }
}
