// Stand-in for the ad service's configuration: only the ad locations that the screens name.
package com.mivorio.dev623845.app693758;

public final class AdConfig {

    public enum Location {
	CONTENT
    }
}
