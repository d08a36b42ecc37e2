/*
 * Holds one row's weight, its height and its list of key configs.
 */
package hr.telleza.android.widget;

import java.util.ArrayList;
import java.util.List;

final class RowConfig {

    float weight = 1.0f;
    int height = 0;
    List keys = new ArrayList(3);

}
