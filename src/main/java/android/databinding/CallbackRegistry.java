/*
 * Keeps an ordered list of callbacks and hands each notification to a NotifierCallback, which does
 * the actual delivery. Callbacks may call add or remove while a dispatch is running, even from
 * nested notifyCallbacks calls. A remove made during dispatch only sets a bit: firstNotificationId
 * covers indices 0 to 63, and each word of releasedNotificationIds covers one further block of 64.
 * The outermost notifyCallbacks then deletes the marked entries, starting from the highest index.
 * copy and clone build a registry that holds only unmarked callbacks and has a clean notification
 * state.
 */
package android.databinding;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry<C, T, A> implements Cloneable{
    private final CallbackRegistry.NotifierCallback<C, T, A> notifier;
    private List<C> callbacks;
    private long firstNotificationId;
    /**
     * Element k marks indices (k+1)*64 to (k+1)*64+63. For example, index 130 is element 1, bit 2.
     */
    private long[] releasedNotificationIds;
    /**
     * Depth of nested notifyCallbacks calls. While it is above 0, removals are deferred.
     */
    private int noNotificationLevel;

    public CallbackRegistry(CallbackRegistry.NotifierCallback<C, T, A> notifier) {
        this.callbacks = new ArrayList();
        this.firstNotificationId = 0L;
        this.noNotificationLevel = 0;
        this.notifier = notifier;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public synchronized void notifyCallbacks(T sender, int arg, A arg2) {
        // The depth is raised before dispatch so that a remove made inside a callback marks its
        // entry instead of shifting the list mid-walk.
        ++this.noNotificationLevel;
        this.notifyRemaining(sender, arg, arg2);
        --this.noNotificationLevel;
        if (this.noNotificationLevel == 0) {
            if (this.releasedNotificationIds != null) {
                // Words are cleared from the highest block down, and the first 64 last. Deleting
                // an entry therefore never shifts an index that is still waiting to be deleted.
                for(int i = this.releasedNotificationIds.length - 1; i >= 0; --i) {
                    long bits = this.releasedNotificationIds[i];
                    if (bits != 0L) {
                        this.clearBits((i + 1) * 64, bits);
                        this.releasedNotificationIds[i] = 0L;
                    }
                }
            }

            if (this.firstNotificationId != 0L) {
                this.clearBits(0, this.firstNotificationId);
                this.firstNotificationId = 0L;
            }
        }

    }

    private void notifyFirst64(T sender, int arg, A arg2) {
        int maxNotified = Math.min(64, this.callbacks.size());
        this.notifyRange(sender, arg, arg2, 0, maxNotified, this.firstNotificationId);
    }

    private void notifyRemaining(T sender, int arg, A arg2) {
        int maxNotified = this.callbacks.size();
        int startIndex = this.releasedNotificationIds == null ? -1 : this.releasedNotificationIds.length - 1;
        this.notifyRecursive(sender, arg, arg2, startIndex);
        // This is the first index past every block that has a mark word. With a 2-word array the
        // blocks cover 0 to 191, so this is (1+2)*64 = 192. With no array it is 64. Entries from
        // here on are walked with no bits set.
        int startIndex2 = (startIndex + 2) * 64;
        this.notifyRange(sender, arg, arg2, startIndex2, maxNotified, 0L);
    }

    /**
     * The recursion reaches the lowest block before notifying its own, so blocks are visited in
     * ascending index order even though the walk is entered from the top block.
     */
    private void notifyRecursive(T sender, int arg, A arg2, int index) {
        if (index < 0) {
            this.notifyFirst64(sender, arg, arg2);
        } else {
            long bits = this.releasedNotificationIds[index];
            int startIndex = (index + 1) * 64;
            int endIndex = Math.min(this.callbacks.size(), startIndex + 64);
            this.notifyRecursive(sender, arg, arg2, index - 1);
            this.notifyRange(sender, arg, arg2, startIndex, endIndex, bits);
        }

    }

    /**
     * Bit 0 of bits stands for startIndex, bit 1 for startIndex+1, and so on. A set bit skips that
     * callback.
     */
    private void notifyRange(T sender, int arg, A arg2, int startIndex, int endIndex, long bits) {
        long bitMask = 1L;

        for(int i = startIndex; i < endIndex; ++i) {
            if ((bits & bitMask) == 0L) {
                this.notifier.onNotifyCallback(this.callbacks.get(i), sender, arg, arg2);
            }

            bitMask <<= 1;
        }

    }

    public synchronized void add(C callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        } else {
            // An existing unmarked entry means the callback is already live, so nothing is added.
            // A marked entry is appended again so that the callback survives the deletion of its
            // old slot.
            int index = this.callbacks.lastIndexOf(callback);
            if (index < 0 || this.isPending(index)) {
                this.callbacks.add(callback);
            }
        }
    }

    private boolean isPending(int index) {
        boolean pending = true;
        if (index < 64) {
            long bitMask = 1L << index;
            pending = (this.firstNotificationId & bitMask) != 0L;
        } else if (this.releasedNotificationIds == null) {
            pending = false;
        } else {
            int arrayIndex = index / 64 - 1;
            if (arrayIndex >= this.releasedNotificationIds.length) {
                pending = false;
            } else {
                long bits = this.releasedNotificationIds[arrayIndex];
                long bitMask = 1L << index % 64;
                pending = (bits & bitMask) != 0L;
            }
        }

        return pending;
    }

    private void clearBits(int offset, long bits) {
        // The mask starts at the top bit, which is index offset+63. The unsigned shift is needed
        // because a signed shift of this negative value would keep the top bit set.
        long mask = -9223372036854775808L;

        for(int i = offset + 64 - 1; i >= offset; --i) {
            if ((bits & mask) != 0L) {
                this.callbacks.remove(i);
            }

            mask >>>= 1;
        }

    }

    public synchronized void remove(C callback) {
        // Outside any dispatch, the first equal entry is removed at once. During a dispatch, the
        // last equal entry is only marked, and notify passes that begin afterwards skip it.
        if (this.noNotificationLevel == 0) {
            this.callbacks.remove(callback);
        } else {
            int index = this.callbacks.lastIndexOf(callback);
            if (index >= 0) {
                this.markPending(index);
            }
        }

    }

    private void markPending(int index) {
        if (index < 64) {
            this.firstNotificationId |= 1L << index;
        } else {
            int arrayIndex = index / 64 - 1;
            if (this.releasedNotificationIds == null) {
                // The array is sized size/64, which always exceeds arrayIndex because index <
                // size. For example, size 130 and index 129 give 2 words and arrayIndex 1.
                this.releasedNotificationIds = new long[this.callbacks.size() / 64];
            } else if (this.releasedNotificationIds.length <= arrayIndex) {
                long[] longs = new long[this.callbacks.size() / 64];
                System.arraycopy(this.releasedNotificationIds, 0, longs, 0, this.releasedNotificationIds.length);
                this.releasedNotificationIds = longs;
            }

            long bitMask = 1L << index % 64;
            long[] releasedIds = this.releasedNotificationIds;
            releasedIds[arrayIndex] |= bitMask;
        }

    }

    public synchronized CallbackRegistry<C, T, A> copy() {
        CallbackRegistry<C, T, A> callbackRegistry = null;

        try {
            // Object.clone copies fields shallowly. The list and mark state are therefore replaced
            // below, while the notifier stays shared.
            callbackRegistry = (CallbackRegistry)super.clone();
            callbackRegistry.firstNotificationId = 0L;
            callbackRegistry.releasedNotificationIds = null;
            callbackRegistry.noNotificationLevel = 0;
            callbackRegistry.callbacks = new ArrayList();
            int size = this.callbacks.size();

            for(int i = 0; i < size; ++i) {
                if (!this.isPending(i)) {
                    callbackRegistry.callbacks.add(this.callbacks.get(i));
                }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return callbackRegistry;
    }

    public abstract static class NotifierCallback<C, T, A> {
        public NotifierCallback() {
        }

        public abstract void onNotifyCallback(C callback, T sender, int arg, A arg2);
    }
}
