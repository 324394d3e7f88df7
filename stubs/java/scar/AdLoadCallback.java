// Stand-in, for code that no registry serves (the ad SDK): a load's callback; its methods have defaults, so it declares none here.
package scar;

public interface AdLoadCallback {
}
