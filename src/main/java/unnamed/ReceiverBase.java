/*
 * An empty abstract base for broadcast receivers that adds no behaviour.
 */
package unnamed;

import android.content.BroadcastReceiver;

public abstract class ReceiverBase extends BroadcastReceiver {
}
