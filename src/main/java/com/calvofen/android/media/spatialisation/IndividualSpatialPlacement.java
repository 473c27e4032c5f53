/*
 * Places audio for each remote participant, keyed by a participant string, plus the local
 * listener's position, direction and environment, by forwarding every call to an
 * IndividualSpatialPlacementNative. Before doing anything, each operation checks isReleased, which
 * is read from the wrapper's isInitialized. A wrapper that reports not initialized therefore makes
 * those calls throw SpatialAudioException. The single-position and direction getters always throw,
 * because this placement works per participant. Position queries return a fresh HashMap that the
 * native side fills.
 */
package com.calvofen.android.media.spatialisation;

import com.calvofen.android.media.errors.SpatialAudioException;

import java.util.HashMap;
import java.util.Map;

public class IndividualSpatialPlacement implements SpatialPlacement
{
    /**
     * All placement state is held by this wrapper, which is created with the object; this class
     * keeps no positions itself.
     */
    private IndividualSpatialPlacementNative nativeWrapper = new IndividualSpatialPlacementNative();

    // Constructors
    public IndividualSpatialPlacement(){}

    /**
     * Shared guard for the operations below, so that nothing reaches the native side once the
     * wrapper reports itself uninitialised.
     */
    private void checkThrowNotInitialized() throws SpatialAudioException {
        if(isReleased())
            throw new SpatialAudioException("The IndividualSpatialPlacement has already been released");
    }

    public Map<String, PolarPosition> getChangedSpatialPositions() throws SpatialAudioException
    {
        checkThrowNotInitialized();
        // A new map is built on each call and handed to the wrapper to fill, so the caller owns
        // the result. It is empty if the wrapper adds nothing.
        HashMap<String, PolarPosition> map = new HashMap<>();
        nativeWrapper.getChangedSpatial(map);
        return map;
    }

    public HashMap<String, PolarPosition> getSpatialPositions() throws SpatialAudioException {
        checkThrowNotInitialized();
        HashMap<String, PolarPosition> positions = new HashMap<>();
        nativeWrapper.getSpatial(positions);
        return positions;
    }

    /**
     * @param participant the remote participant
     * @param pos A valid spatial position
     * @throws SpatialAudioException if this placement has already been released
     */
    public void setSpatialPosition(String participant, SpatialPosition pos) throws SpatialAudioException {
        checkThrowNotInitialized();
        // The position is flattened into x, y and z. A null pos fails only after the released
        // check has passed.
        nativeWrapper.setSpatialPositionRemote(participant, pos.x, pos.y, pos.z);
    }

    public void removeSpatialPosition(String participant) throws SpatialAudioException {
        checkThrowNotInitialized();
        nativeWrapper.removeSpatialPosition(participant);
    }

    public void setSpatialPositionsUpdated(String[] updatedParticipants) throws SpatialAudioException {
        checkThrowNotInitialized();
        nativeWrapper.setUpdatedSpatialParticipants(updatedParticipants);
    }


    // Inheritance from SpatialPlacement
    @Override
    public boolean isReleased() {
        // The release state is not stored here; it is read from the wrapper each time.
        return !nativeWrapper.isInitialized();
    }

    @Override
    public void release()
    {
        // No released check is made, so calling release again goes straight to the wrapper.
        nativeWrapper.release();
    }


    public SpatialDirection getSpatialDirection() throws SpatialAudioException {
        // Throws whether or not the placement has been released.
        throw new SpatialAudioException("Incompatible method");
    }

    public SpatialPosition getSpatialPosition() throws SpatialAudioException{
        throw new SpatialAudioException("Incompatible method");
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
        // The four vectors become twelve coordinates in a fixed order: scale, head, listener,
        // acoustics, each as x, y, z.
        nativeWrapper.setSpatialEnvironment(scale.x, scale.y, scale.z,
                                            head.x, head.y, head.z,
                                            listener.x, listener.y, listener.z,
                                            acoustics.x, acoustics.y, acoustics.z);
    }

    public void setSpatialPosition(SpatialPosition position) throws SpatialAudioException {
        checkThrowNotInitialized();
        // The local position goes to setSpatialPositionLocal, unlike the participant overload,
        // which calls setSpatialPositionRemote.
        nativeWrapper.setSpatialPositionLocal(position.x, position.y, position.z);
    }
}
