/*
 * Exposes the four views of a ranked list row as final fields, set once in the constructor from
 * arguments a subclass supplies.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a score card: place, portrait, name and score.
 */
public abstract class ComponentLeaderListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView place;

  @NonNull
  public final android.widget.ImageView iconImage;

  @NonNull
  public final android.widget.TextView score;

  /**
   * Views must arrive in the order name, place, portrait, score.
   */
  protected ComponentLeaderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView name,
      android.widget.TextView place,
      android.widget.ImageView portrait,
      android.widget.TextView score) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.place = place;
    // The portrait argument is kept under the field name iconImage.
    this.iconImage = portrait;
    this.score = score;
  }
}
