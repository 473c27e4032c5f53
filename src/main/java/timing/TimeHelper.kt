package timing

/** Time helper; TwilioHelper creates one before reading the India time. */
class TimeHelper
