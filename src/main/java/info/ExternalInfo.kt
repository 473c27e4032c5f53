package info

/** Details about the other side of a call; TwilioHelper keeps a field of this type. */
class ExternalInfo
