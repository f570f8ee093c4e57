// Stand-in for the ad mediation SDK's value set: the adapter's sources only name the type.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
}
