// Stand-in for the chauthai SwipeRevealLayout library (not served by any registry): keeps each row's open state by id across recycled layouts and, when asked, lets only one row be open.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layoutsById = new HashMap<>();
    private boolean openOnlyOne;

    public void bind(final SwipeRevealLayout layout, final String id) {
        layoutsById.values().remove(layout);
        layoutsById.put(id, layout);
        layout.setOpenListener(null);
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setOpenListener(new SwipeRevealLayout.OpenListener() {
            @Override
            public void onOpenChanged(SwipeRevealLayout changed, boolean open) {
                if (!open) {
                    openIds.remove(id);
                    return;
                }
                if (openOnlyOne) {
                    for (String openId : new HashSet<>(openIds)) {
                        SwipeRevealLayout other = layoutsById.get(openId);
                        if (other != null && other != changed) {
                            other.close(true);
                        }
                    }
                    openIds.clear();
                }
                openIds.add(id);
            }
        });
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }
}
