// Stand-in for the IronSource mediation SDK, which no registry serves: only the members the app calls.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
