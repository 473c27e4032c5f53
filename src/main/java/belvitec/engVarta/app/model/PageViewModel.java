/*
 * Keeps a page index in LiveData; setValue must be called on the main thread.
 */
package belvitec.engVarta.app.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class PageViewModel extends ViewModel {

    private MutableLiveData<Integer> mIndex = new MutableLiveData<>();


    public void setIndex(int index) {
        mIndex.setValue(index);
    }
}
