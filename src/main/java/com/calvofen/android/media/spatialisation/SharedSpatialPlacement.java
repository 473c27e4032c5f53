/*
 * Places audio as a single shared position and direction plus environment, through a
 * SharedSpatialPlacementNative. It mirrors IndividualSpatialPlacement: every participant-keyed
 * method always throws SpatialAudioException, while the getters for position and direction are
 * supported. Each supported operation first checks isReleased, which comes from the wrapper's
 * isInitialized, and then passes the vector components to the native side.
 */
package com.calvofen.android.media.spatialisation;

import com.calvofen.android.media.errors.SpatialAudioException;

import java.util.HashMap;
import java.util.Map;

public class SharedSpatialPlacement implements SpatialPlacement
{
    /**
     * The only state here; position, direction and environment live in the wrapper.
     */
    private SharedSpatialPlacementNative nativeWrapper = new SharedSpatialPlacementNative();

    // Constructors
    public SharedSpatialPlacement(){}

    /**
     * Called before each supported native call, so released placements fail with an exception
     * rather than reaching native code.
     */
    private void checkThrowNotInitialized() throws SpatialAudioException {
        if(isReleased())
            throw new SpatialAudioException("The SharedSpatialPlacement has already been released");
    }

    @Override
    public boolean isReleased()
    {
        // Computed from the wrapper on every call, not cached.
        return !nativeWrapper.isInitialized();
    }

    @Override
    public void release()
    {
        // No guard, so release on an already released placement is still forwarded to the wrapper.
        nativeWrapper.release();
    }

    public Map<String, PolarPosition> getChangedSpatialPositions() throws SpatialAudioException {
        // Each participant-keyed method throws without checking the release state first.
        throw new SpatialAudioException("Incompatible method");
    }

    public HashMap<String, PolarPosition> getSpatialPositions() throws SpatialAudioException {
        throw new SpatialAudioException("Incompatible method");
    }

    public void setSpatialPosition(String participant, SpatialPosition pos) throws SpatialAudioException {
        throw new SpatialAudioException("Incompatible method");
    }

    public void removeSpatialPosition(String participant) throws SpatialAudioException {
        throw new SpatialAudioException("Incompatible method");
    }

    public void setSpatialPositionsUpdated(String[] updatedParticipants) throws SpatialAudioException {
        throw new SpatialAudioException("Incompatible method");
    }


    // SpatialPlacement methods
    public SpatialDirection getSpatialDirection() throws SpatialAudioException {
        checkThrowNotInitialized();
        // Returns the wrapper's object directly; no copy is made here.
        return nativeWrapper.getSpatialDirection();
    }

    public SpatialPosition getSpatialPosition() throws SpatialAudioException{
        checkThrowNotInitialized();
        return nativeWrapper.getSpatialPosition();
    }

    public void setSpatialDirection(SpatialDirection direction) throws SpatialAudioException {
        checkThrowNotInitialized();
        nativeWrapper.setSpatialDirection(direction.x, direction.y, direction.z);
    }

    public void setSpatialEnvironment(SpatialScale scale,
                                      SpatialPosition head,
                                      SpatialPosition listener,
                                      SpatialPosition acoustics) throws SpatialAudioException {
        checkThrowNotInitialized();
        // Coordinates are passed in the order scale, head, listener, acoustics, each as x, y, z.
        nativeWrapper.setSpatialEnvironment(scale.x, scale.y, scale.z,
                head.x, head.y, head.z,
                listener.x, listener.y, listener.z,
                acoustics.x, acoustics.y, acoustics.z);
    }

    public void setSpatialPosition(SpatialPosition position) throws SpatialAudioException {
        checkThrowNotInitialized();
        // The components are read after the released check, so a null position fails only on a
        // live placement.
        nativeWrapper.setSpatialPosition(position.x, position.y, position.z);
    }
}
