/*
 * Publishes property changes to listeners through a PropertyChangeRegistry that is created only on
 * the first registration. Until then, removing a listener or notifying returns at once.
 */
package android.databinding;

public class BaseObservable implements Observable {
    /**
     * transient keeps registered listeners out of Java serialization.
     */
    private transient PropertyChangeRegistry mCallbacks;

    public BaseObservable() {
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // The lock only guards the lazy creation, so two concurrent first registrations still
        // share one registry. The add itself runs outside this lock.
        synchronized (this) {
            if (this.mCallbacks == null) {
                this.mCallbacks = new PropertyChangeRegistry();
            }
        }

        this.mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (this.mCallbacks == null) {
                return;
            }
        }

        this.mCallbacks.remove(callback);
    }

    public void notifyChange() {
        synchronized (this) {
            if (this.mCallbacks == null) {
                return;
            }
        }

        // Field id 0 reports a change of the whole object, while notifyPropertyChanged passes the
        // caller's id.
        this.mCallbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (this.mCallbacks == null) {
                return;
            }
        }

        this.mCallbacks.notifyCallbacks(this, fieldId, null);
    }

}
