// Stand-in for Android-PickerView 3.x's IPickerViewData (not served): the text a wheel shows for an item.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
