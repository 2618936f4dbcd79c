/*
 * Immutable, parcelable model of a category holding two non-null lists, nullable Integer parent
 * and category values, and a required title. writeToParcel writes the fields one by one and
 * UiCategoryCreator rebuilds them, reading in exactly the write order. Each UiSubCategory in the
 * list is written inline through its own writeToParcel and read back through its CREATOR.
 * DIFF_CALLBACK lets a list adapter treat two instances as the same row when their category values
 * match, and as unchanged when their fields match, with titles compared as plain text. equals and
 * hashCode cover the same five fields.
 */
package it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.evmera.views.CDSMultipleCategories;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class UiCategory implements Parcelable {
  public final ArrayList<CDSMultipleCategories.CDSMultipleCategoriesItem> subCategoryItemsCDS;
  /**
   * Each element is parcelled inline by UiSubCategory.writeToParcel and must not be null.
   */
  public final List<UiSubCategory> subCategoryItems;
  public final Integer parent;
  public final CharSequence title;
  /**
   * Nullable, and the only field areItemsTheSame compares, so it acts as the row identity.
   */
  public final Integer category;

  // parent, title and category are taken from the source when their mask bit is set, otherwise from the arguments
  public static UiCategory copy$default(UiCategory uiCategory, ArrayList subCategoryItemsCDS, List subCategoryItems, Integer parent, CharSequence title, Integer category, int mask) {
    // Bits 1 and 2 apply the same rule to the two lists. Mask 0x1F copies uiCategory unchanged,
    // mask 0 builds only from the arguments, and mask 8 keeps only the source title.
    ArrayList newSubCategoryItemsCDS = (mask & 1) != 0 ? uiCategory.subCategoryItemsCDS : subCategoryItemsCDS;
    List newSubCategoryItems = (mask & 2) != 0 ? uiCategory.subCategoryItems : subCategoryItems;
    Integer newParent = (mask & 4) != 0 ? uiCategory.parent : parent;
    CharSequence newTitle = (mask & 8) != 0 ? uiCategory.title : title;
    Integer newCategory = (mask & 0x10) != 0 ? uiCategory.category : category;
    // Rejects a null source even when mask is 0 and no field was read from it.
    Objects.requireNonNull(uiCategory);
    // The checks run on the merged values, so a null list or title passed with its mask bit clear
    // fails here.
    Intrinsics.checkNotNullParameter(newSubCategoryItemsCDS, "subCategoryItemsCDS");
    Intrinsics.checkNotNullParameter(newSubCategoryItems, "subCategoryItems");
    Intrinsics.checkNotNullParameter(newTitle, "title");
    return new UiCategory(newSubCategoryItemsCDS, newSubCategoryItems, newParent, newTitle, newCategory);
  }

  /**
   * The two lists and the title must be non-null, while parent and category may be null. The lists
   * are stored by reference.
   */
  public UiCategory(ArrayList<CDSMultipleCategories.CDSMultipleCategoriesItem> subCategoryItemsCDS, List<UiSubCategory> subCategoryItems, Integer parent, CharSequence title, Integer category) {
    Intrinsics.checkNotNullParameter(subCategoryItemsCDS, "subCategoryItemsCDS");
    Intrinsics.checkNotNullParameter(subCategoryItems, "subCategoryItems");
    Intrinsics.checkNotNullParameter(title, "title");
    this.subCategoryItemsCDS = subCategoryItemsCDS;
    this.subCategoryItems = subCategoryItems;
    this.parent = parent;
    this.title = title;
    this.category = category;
  }

  public static final DiffUtil.ItemCallback<UiCategory> DIFF_CALLBACK = new DiffUtil.ItemCallback<UiCategory>() {

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areContentsTheSame(UiCategory oldItem, UiCategory newItem) {
      UiCategory oldCategory = oldItem;
      UiCategory newCategory = newItem;
      Intrinsics.checkNotNullParameter(oldCategory, "oldItem");
      Intrinsics.checkNotNullParameter(newCategory, "newItem");
      // Titles are compared as text, so CharSequences of different types with the same characters
      // count as unchanged. equals instead calls the title's own equals.
      String oldTitle = oldCategory.title.toString();
      String newTitle = newCategory.title.toString();
      return Intrinsics.areEqual(oldTitle, newTitle) && Intrinsics.areEqual(oldCategory.category, newCategory.category) && Intrinsics.areEqual(oldCategory.subCategoryItemsCDS, newCategory.subCategoryItemsCDS) && Intrinsics.areEqual(oldCategory.parent, newCategory.parent) && Intrinsics.areEqual(oldCategory.title.toString(), newCategory.title.toString()) && Intrinsics.areEqual(oldCategory.subCategoryItems, newCategory.subCategoryItems);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areItemsTheSame(UiCategory oldItem, UiCategory newItem) {
      UiCategory oldCategory = oldItem;
      UiCategory newCategory = newItem;
      Intrinsics.checkNotNullParameter(oldCategory, "oldItem");
      Intrinsics.checkNotNullParameter(newCategory, "newItem");
      // Rows match on category alone, so two categories whose category is null count as the same
      // item.
      return Intrinsics.areEqual(oldCategory.category, newCategory.category);
    }
  };
  public static final Parcelable.Creator<UiCategory> CREATOR = new UiCategoryCreator();

  @Override // java.lang.Object
  public int hashCode() {
    // Folds the five fields in declaration order as h = 31*h + fieldHash, with null counting as 0.
    // These are the same fields equals compares, so equal instances hash alike.
    ArrayList<CDSMultipleCategories.CDSMultipleCategoriesItem> arrayList = this.subCategoryItemsCDS;
    int i = 0;
    int hashCode = (arrayList != null ? arrayList.hashCode() : 0) * 31;
    List<UiSubCategory> list = this.subCategoryItems;
    int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
    Integer num = this.parent;
    int hashCode3 = (hashCode2 + (num != null ? num.hashCode() : 0)) * 31;
    CharSequence charSequence = this.title;
    int hashCode4 = (hashCode3 + (charSequence != null ? charSequence.hashCode() : 0)) * 31;
    Integer num2 = this.category;
    if (num2 != null) {
      i = num2.hashCode();
    }
    return hashCode4 + i;
  }

  @Override // java.lang.Object
  public String toString() {
    StringBuilder builder = TextHelper.newBuilder("UiCategory(subCategoryItemsCDS=");
    builder.append(this.subCategoryItemsCDS);
    builder.append(", subCategoryItems=");
    builder.append(this.subCategoryItems);
    builder.append(", parent=");
    builder.append(this.parent);
    builder.append(", title=");
    builder.append(this.title);
    builder.append(", category=");
    return TextHelper.finish(builder, this.category, ")");
  }

  @Override // java.lang.Object
  public boolean equals(Object obj) {
    // Returns true at once for the same object; otherwise every field must match, and the title is
    // compared by its own equals rather than by text.
    if (this != obj) {
      if (obj instanceof UiCategory) {
        UiCategory uiCategory = (UiCategory) obj;
        if (Intrinsics.areEqual(this.subCategoryItemsCDS, uiCategory.subCategoryItemsCDS) && Intrinsics.areEqual(this.subCategoryItems, uiCategory.subCategoryItems) && Intrinsics.areEqual(this.parent, uiCategory.parent) && Intrinsics.areEqual(this.title, uiCategory.title) && Intrinsics.areEqual(this.category, uiCategory.category)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  @Override // android.os.Parcelable
  public void writeToParcel(Parcel parcel, int i) {
    Intrinsics.checkNotNullParameter(parcel, "parcel");
    // The layout is the CDS item count and items, then the subcategory count and subcategories,
    // the parent marker, the title and the category marker. createFromParcel reads it back in this
    // order.
    ArrayList<CDSMultipleCategories.CDSMultipleCategoriesItem> arrayList = this.subCategoryItemsCDS;
    parcel.writeInt(arrayList.size());
    Iterator<CDSMultipleCategories.CDSMultipleCategoriesItem> iterator = arrayList.iterator();
    while (iterator.hasNext()) {
      // writeParcelable records each item's class, so the reader uses readParcelable with a class
      // loader.
      parcel.writeParcelable(iterator.next(), i);
    }
    List<UiSubCategory> list = this.subCategoryItems;
    parcel.writeInt(list.size());
    for (UiSubCategory uiSubCategory : list) {
      // Written inline with flags 0 and no class header, so the reader must call
      // UiSubCategory.CREATOR directly.
      uiSubCategory.writeToParcel(parcel, 0);
    }
    Integer num = this.parent;
    // The reader expects a nonzero marker followed by the value, and null writes only 0. For
    // parent 5 the reader sees a nonzero int and then 5; for null it sees 0 and reads nothing
    // more.
    if (num != null) {
      TextHelper.writeIntWithFlag(parcel, 1, num);
    } else {
      parcel.writeInt(0);
    }
    // TextUtils keeps any spans on the title, and the reader restores it with
    // CHAR_SEQUENCE_CREATOR.
    TextUtils.writeToParcel(this.title, parcel, 0);
    Integer num2 = this.category;
    if (num2 != null) {
      TextHelper.writeIntWithFlag(parcel, 1, num2);
    } else {
      parcel.writeInt(0);
    }
  }

  public static final class UiCategoryCreator implements Parcelable.Creator<UiCategory> {

    @Override // android.os.Parcelable.Creator
    public UiCategory createFromParcel(Parcel parcel) {
      Intrinsics.checkNotNullParameter(parcel, "in");
      // A count of 0 gives an empty list. The count also sizes the list, so a negative value makes
      // the ArrayList constructor throw IllegalArgumentException.
      int readInt = parcel.readInt();
      ArrayList<CDSMultipleCategories.CDSMultipleCategoriesItem> arrayList = new ArrayList<>(readInt);
      while (readInt != 0) {
        // UiCategory's class loader resolves the item classes that writeParcelable recorded.
        arrayList.add((CDSMultipleCategories.CDSMultipleCategoriesItem) parcel.readParcelable(UiCategory.class.getClassLoader()));
        readInt--;
      }
      int readInt2 = parcel.readInt();
      ArrayList<UiSubCategory> arrayList2 = new ArrayList<>(readInt2);
      while (readInt2 != 0) {
        arrayList2.add(UiSubCategory.CREATOR.createFromParcel(parcel));
        readInt2--;
      }
      // Java evaluates arguments left to right, so this reads the parent marker and value, then
      // the title, then the category marker and value, matching the write order. Reordering the
      // arguments would misalign the parcel.
      return new UiCategory(arrayList, arrayList2, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
    }

    @Override // android.os.Parcelable.Creator
    public UiCategory[] newArray(int i) {
      return new UiCategory[i];
    }
  }
}
