/*
 * Provides a token-authentication object whose construction prepares its state and whose
 * authenticate method checks a token against that state. $init$ forwards to init through the call
 * dispatcher. init stores a read-only clone of the given config and builds a cache from the
 * config's $bString9 entry when it is present. When the signature config carries a $bString11 map
 * with its own $bString9 entry, init builds a second cache and preloads it, throwing if the
 * preload returns a non-null result. authenticate splits the token by a regex, rejects it unless
 * there are exactly three parts, returns a cached payload when the first cache has one, and
 * otherwise validates the token, caches a successful payload and wraps failures in an error. Each
 * method runs as a resumable state machine on a Strand, saving its locals into a frame when a
 * callee yields and re-entering at the saved state.
 */
package ballerina.jwt._2;

import ballerina.cache._3.$value$Cache;
import ballerina.jwt._2.constants.$_array_type_constants;
import ballerina.jwt._2.constants.$_module_constants;
import ballerina.jwt._2.constants.$_string_constants_0;
import ballerina.jwt._2.constants.$_typeref_type_constants;
import ballerina.jwt._2.frames.$frame$ListenerJwtAuthProvider_$init$;
import ballerina.jwt._2.frames.$frame$ListenerJwtAuthProvider_authenticate;
import ballerina.jwt._2.frames.$frame$ListenerJwtAuthProvider_init;
import ballerina.lang_0046array._0.array;
import ballerina.lang_0046regexp._0.regexp;
import ballerina.lang_0046value._0.value;

import io.ballerina.runtime.api.PredefinedTypes;
import io.ballerina.runtime.api.types.Type;
import io.ballerina.runtime.api.utils.StringUtils;
import io.ballerina.runtime.api.values.BError;
import io.ballerina.runtime.api.values.BObject;
import io.ballerina.runtime.api.values.BString;
import io.ballerina.runtime.internal.BLock;
import io.ballerina.runtime.internal.ErrorUtils;
import io.ballerina.runtime.internal.TypeChecker;
import io.ballerina.runtime.internal.regexp.RegExpFactory;
import io.ballerina.runtime.internal.scheduling.Strand;
import io.ballerina.runtime.internal.types.BIntersectionType;
import io.ballerina.runtime.internal.values.AbstractObjectValue;
import io.ballerina.runtime.internal.values.ArrayValue;
import io.ballerina.runtime.internal.values.ArrayValueImpl;
import io.ballerina.runtime.internal.values.ErrorValue;
import io.ballerina.runtime.internal.values.ListInitialValueEntry;
import io.ballerina.runtime.internal.values.MapValue;
import io.ballerina.runtime.internal.values.MapValueImpl;
import io.ballerina.runtime.internal.values.RegExpAtomQuantifier;
import io.ballerina.runtime.internal.values.RegExpDisjunction;
import io.ballerina.runtime.internal.values.RegExpLiteralCharOrEscape;
import io.ballerina.runtime.internal.values.RegExpValue;

/**
 * Holds three fields and dispatches both methods and field access by name: callers reach init,
 * $init$ and authenticate through call, and fields through get and the set overloads. Each of
 * these throws an ErrorValue for any name other than the ones it lists.
 */
public class $value$ListenerJwtAuthProvider extends AbstractObjectValue implements BObject {

    /**
     * Holds a map. set casts any value stored under this name to MapValueImpl, so a value of
     * another MapValue implementation would fail there with a ClassCastException.
     */
    MapValue validatorConfig;
    public BLock $lockvalidatorConfig = new BLock();
    /**
     * Typed Object, like jwksCache below, so it can hold null as well as an object; set stores any
     * value here without a cast.
     */
    Object jwtCache;
    public BLock $lockjwtCache = new BLock();
    Object jwksCache;
    public BLock $lockjwksCache = new BLock();

    // Resumable state machine: when the strand yields, the locals and the current state are
    // pushed as a frame and restored on the next invocation.
    public Object authenticate(Strand strand, BString jwt) {
        // Every local is declared here, before the resume check, so that it can be restored from
        // the frame or saved into it. Values computed before a yield are read back from the frame
        // on resume instead of being recomputed.
        RegExpValue separatorRegex = null;
        long expectedPartCount = 0L;
        ArrayValue sequenceList = null;
        long partCount = 0L;
        Object regexSequence = null;
        Object disjunction = null;
        int condition = 0;
        BObject cacheForLookup = null;
        ArrayValue splitResult = null;
        BString jwtToSplit = null;
        ArrayValue jwtParts = null;
        BString errorMessage = null;
        Object errorCause = null;
        Object jwtCacheValue = null;
        int hasKey = 0;
        BString cacheKey = null;
        Object cachedResult = null;
        BObject cacheForValidate = null;
        BString jwtForCacheValidation = null;
        Object validationResult = null;
        BString jwtToValidate = null;
        MapValue config = null;
        Object jwksCacheValue = null;
        BObject cacheForAdd = null;
        BString jwtToCache = null;
        MapValue payloadToCache = null;
        BString validationErrorMessage = null;
        ErrorValue validationError = null;
        Object result = null;
        int state = 0;
        int loop = 1;
        String yieldLocation = null;
        String yieldStatus = null;
        int invocation;
        // A resumeIndex of zero or less means a fresh call. A positive value means a resumption,
        // and the topmost saved frame belongs to this call. Nested calls in this file push their
        // frames before their caller does; for example, init pushes its frame and returns, and
        // only then does $init$ push its own frame on top.
        if (strand.resumeIndex <= 0) {
            // functionInvocation is post-incremented, so each fresh call gets a distinct number.
            // That number is saved in the frame and restored on resume instead of a new one being
            // taken.
            invocation = strand.functionInvocation++;
        } else {
            // Decrementing before the pop keeps resumeIndex equal to the number of frames that
            // callees still have to restore. The popped state then decides where the switch below
            // re-enters.
            strand.resumeIndex--;
            $frame$ListenerJwtAuthProvider_authenticate frame = ($frame$ListenerJwtAuthProvider_authenticate) strand.frames.pop();
            result = frame._1;
            jwt = frame._2;
            separatorRegex = frame._6;
            expectedPartCount = frame._9;
            sequenceList = frame._11;
            partCount = frame._12;
            regexSequence = frame._14;
            disjunction = frame._16;
            // Flags live as ints in the body and as booleans in the frame, so any nonzero flag is
            // saved as true and restores as 1.
            condition = frame._27 ? 1 : 0;
            cacheForLookup = frame._46;
            splitResult = frame._3;
            jwtToSplit = frame._4;
            jwtParts = frame._21;
            errorMessage = frame._28;
            errorCause = frame._30;
            jwtCacheValue = frame._37;
            hasKey = frame._41 ? 1 : 0;
            cacheKey = frame._44;
            cachedResult = frame._52;
            cacheForValidate = frame._53;
            jwtForCacheValidation = frame._56;
            validationResult = frame._65;
            jwtToValidate = frame._66;
            config = frame._68;
            jwksCacheValue = frame._72;
            cacheForAdd = frame._84;
            jwtToCache = frame._87;
            payloadToCache = frame._89;
            validationErrorMessage = frame._98;
            validationError = frame._100;
            state = frame.state;
            invocation = frame.functionInvocation;
        }
        // Checked after restoring, so a cancelled strand stops both on first entry and on every
        // resumption, before any further step or callee runs.
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        // The body runs once. loop is set to 0 immediately, so the continue after saving a frame
        // ends the loop instead of repeating it, and control reaches the final return.
        while (loop != 0) {
            loop = 0;
            // Each labeled block ends just before the code for one step, so "break label" jumps
            // forward to that step. The switch uses this to re-enter mid-method after a resume.
            // The step code uses the same jumps to branch, for example to the error path or to the
            // return.
            finish: {
                prepared: {
                    suspend: {
                        prepareInvalidError: {
                            createErrorCause: {
                                returnPayload: {
                                    setPayloadResult: {
                                        cachePayload: {
                                            checkCache: {
                                                returnValidationError: {
                                                    prepareValidationError: {
                                                        checkValidation: {
                                                            validate: {
                                                                loadValidatorFields: {
                                                                    checkCachedResult: {
                                                                        validateFromCache: {
                                                                            checkHasKey: {
                                                                                // The state is 0 only on a fresh call. In that case
                                                                                // the first cases fall through one after another in
                                                                                // order. The remaining cases only jump straight to
                                                                                // the step where a yield happened.
                                                                                switch (state) {
                                                                                    // Builds the separator regex on every fresh call: a
                                                                                    // sequence of one atom, the literal or escape
                                                                                    // $bString2 with a quantifier whose minimum and
                                                                                    // maximum both come from $bString3, wrapped in a
                                                                                    // one-branch disjunction. Both part counts start at
                                                                                    // -1 and are overwritten before the comparison
                                                                                    // below.
                                                                                    case 0:
                                                                                        {
                                                                                            jwtToSplit = jwt;
                                                                                            expectedPartCount = -1L;
                                                                                            partCount = -1L;
                                                                                            RegExpLiteralCharOrEscape escape = RegExpFactory.createReLiteralCharOrEscape($_string_constants_0.$bString2);
                                                                                            RegExpAtomQuantifier quantifier = RegExpFactory.createReAtomQuantifier(escape,
                                                                                                    RegExpFactory.createReQuantifier($_string_constants_0.$bString3, $_string_constants_0.$bString3));
                                                                                            ListInitialValueEntry[] sequenceEntries = new ListInitialValueEntry[1];
                                                                                            sequenceEntries[0] = new ListInitialValueEntry.ExpressionEntry(quantifier);
                                                                                            regexSequence = RegExpFactory.createReSequence(new ArrayValueImpl($_array_type_constants.$arrayType0,
                                                                                                    sequenceEntries));
                                                                                            ListInitialValueEntry[] disjunctionEntries = new ListInitialValueEntry[1];
                                                                                            disjunctionEntries[0] = new ListInitialValueEntry.ExpressionEntry(regexSequence);
                                                                                            sequenceList = new ArrayValueImpl($_array_type_constants.$arrayType0, disjunctionEntries);
                                                                                            disjunction = RegExpFactory.createReDisjunction(sequenceList);
                                                                                            separatorRegex = RegExpFactory.createRegExpValue((RegExpDisjunction) disjunction);
                                                                                        }
                                                                                    case 1:
                                                                                        // The state is set before the call. If split yields,
                                                                                        // the saved state is 1, so the resume re-enters at
                                                                                        // this case and calls split again, which lets the
                                                                                        // callee restore its own frame. The same pattern is
                                                                                        // used at every call that can yield.
                                                                                        state = 1;
                                                                                        splitResult = regexp.split(strand, separatorRegex, jwtToSplit);
                                                                                        if (strand.isYielded()) {
                                                                                            yieldLocation = "ballerina.jwt.2.12.1:authenticate(listener_jwt_auth_provider.bal:77)";
                                                                                            yieldStatus = "BLOCKED";
                                                                                            break suspend;
                                                                                        }
                                                                                        jwtParts = (ArrayValue) splitResult;
                                                                                    case 2:
                                                                                        state = 2;
                                                                                        // array.length is also a call that can yield, so it
                                                                                        // gets its own state 2. A resume here reuses
                                                                                        // jwtParts from the frame instead of splitting
                                                                                        // again.
                                                                                        partCount = array.length(strand, jwtParts);
                                                                                        if (strand.isYielded()) {
                                                                                            yieldLocation = "ballerina.jwt.2.12.1:authenticate(listener_jwt_auth_provider.bal:78)";
                                                                                            yieldStatus = "BLOCKED";
                                                                                            break suspend;
                                                                                        }
                                                                                        // Only a token that splits into exactly three pieces
                                                                                        // passes. With four pieces, partCount is 4,
                                                                                        // condition becomes 1 and case 3 takes the error
                                                                                        // path. With three pieces, condition is 0 and the
                                                                                        // cache lookup continues.
                                                                                        expectedPartCount = 3L;
                                                                                        condition = partCount != expectedPartCount ? 1 : 0;
                                                                                    case 3:
                                                                                        {
                                                                                            // A wrong part count breaks out of createErrorCause.
                                                                                            // It lands at the state-4 step, which builds an
                                                                                            // error cause from $bString4 and then wraps it
                                                                                            // through jwt_errors.prepareError.
                                                                                            if (condition > 0) {
                                                                                                errorMessage = $_string_constants_0.$bString4;
                                                                                                break createErrorCause;
                                                                                            }
                                                                                            // Reads the field named by $bString5 and records
                                                                                            // whether it is non-null. That flag chooses between
                                                                                            // the hasKey lookup and going straight to
                                                                                            // validation.
                                                                                            jwtCacheValue = this.get($_string_constants_0.$bString5);
                                                                                            condition = jwtCacheValue != null ? 1 : 0;
                                                                                        }
                                                                                    case 7:
                                                                                        {
                                                                                            // With a non-null value, the plain break leaves the
                                                                                            // switch and reaches the hasKey call right after it.
                                                                                            // The lookup key is the whole token string, not one
                                                                                            // of its parts.
                                                                                            if (condition > 0) {
                                                                                                cacheKey = jwt;
                                                                                                cacheForLookup = (BObject) jwtCacheValue;
                                                                                                break;
                                                                                            }
                                                                                            // With no value, hasKey is forced to 0 and execution
                                                                                            // falls into case 9. That case jumps to the hasKey
                                                                                            // test, and from there to full validation.
                                                                                            hasKey = 0;
                                                                                        }
                                                                                    // The cases from here on are reached only on resume,
                                                                                    // or by the fall-through into case 9. Each one
                                                                                    // breaks out of the block that ends just before the
                                                                                    // step owning the saved state. For example, state 14
                                                                                    // breaks validate and lands on the validateJwt call,
                                                                                    // with the token, config and cache value restored
                                                                                    // from the frame.
                                                                                    case 9:
                                                                                        break checkHasKey;
                                                                                    case 4:
                                                                                        break createErrorCause;
                                                                                    case 5:
                                                                                        break prepareInvalidError;
                                                                                    case 6:
                                                                                        break prepared;
                                                                                    case 8:
                                                                                        break;
                                                                                    case 10:
                                                                                        break checkHasKey;
                                                                                    case 11:
                                                                                        break validateFromCache;
                                                                                    case 12:
                                                                                        break checkCachedResult;
                                                                                    case 13:
                                                                                        break finish;
                                                                                    case 14:
                                                                                        break validate;
                                                                                    case 15:
                                                                                        break checkValidation;
                                                                                    case 16:
                                                                                        break checkCache;
                                                                                    case 17:
                                                                                        break cachePayload;
                                                                                    case 18:
                                                                                        break returnPayload;
                                                                                    case 19:
                                                                                        break prepareValidationError;
                                                                                    case 20:
                                                                                        break returnValidationError;
                                                                                    case 21:
                                                                                        break finish;
                                                                                    // An unrecognised state goes straight to saving a
                                                                                    // frame with the same state and no yield location,
                                                                                    // then returns.
                                                                                    default:
                                                                                        break suspend;
                                                                                }
                                                                                // Shared entry for the lookup. A fresh call reaches
                                                                                // it by the plain break in case 7, and a resume
                                                                                // reaches it through case 8. The result of the
                                                                                // object's hasKey method is cast to Boolean, so a
                                                                                // method returning any other value would throw a
                                                                                // ClassCastException.
                                                                                state = 8;
                                                                                hasKey = ((Boolean) cacheForLookup.call(strand, "hasKey", cacheKey)).booleanValue() ? 1 : 0;
                                                                                if (strand.isYielded()) {
                                                                                    yieldLocation = "ballerina.jwt.2.12.1:authenticate(listener_jwt_auth_provider.bal:83)";
                                                                                    yieldStatus = "BLOCKED";
                                                                                    break suspend;
                                                                                }
                                                                            }
                                                                            // Without the key, the cache read is skipped and the
                                                                            // config is loaded for full validation. With the
                                                                            // key, the cache value and the token become the
                                                                            // arguments for validateFromCache.
                                                                            if (hasKey <= 0) {
                                                                                break loadValidatorFields;
                                                                            }
                                                                            cacheForValidate = (BObject) jwtCacheValue;
                                                                            jwtForCacheValidation = jwt;
                                                                        }
                                                                        // A null result from validateFromCache sends the
                                                                        // token on to full validation. Any non-null result
                                                                        // is cast to MapValueImpl at the check below and
                                                                        // returned without validating again.
                                                                        state = 11;
                                                                        cachedResult = listener_jwt_auth_provider.validateFromCache(strand,
                                                                                cacheForValidate, jwtForCacheValidation);
                                                                        if (strand.isYielded()) {
                                                                            yieldLocation = "ballerina.jwt.2.12.1:authenticate(listener_jwt_auth_provider.bal:84)";
                                                                            yieldStatus = "BLOCKED";
                                                                            break suspend;
                                                                        }
                                                                        condition = cachedResult != null ? 1 : 0;
                                                                    }
                                                                    if (condition > 0) {
                                                                        // A non-null cached value that is not a MapValueImpl
                                                                        // would fail this cast with a ClassCastException.
                                                                        result = (MapValueImpl) cachedResult;
                                                                        break finish;
                                                                    }
                                                                }
                                                                // Gathers the token, the map read through $bString6
                                                                // and the value read through $bString7 so they can
                                                                // be saved with the frame if validateJwt yields.
                                                                // init stores null under $bString7 when it builds no
                                                                // second cache, so that null is passed on unchanged.
                                                                jwtToValidate = jwt;
                                                                config = (MapValueImpl) this.get($_string_constants_0.$bString6);
                                                                jwksCacheValue = this.get($_string_constants_0.$bString7);
                                                            }
                                                            // validateJwt's result is either a BError or the
                                                            // payload map, and only the BError test below tells
                                                            // the two apart.
                                                            state = 14;
                                                            validationResult = jwt_validator.validateJwt(strand, jwtToValidate, config,
                                                                    jwksCacheValue);
                                                            if (strand.isYielded()) {
                                                                yieldLocation = "ballerina.jwt.2.12.1:authenticate(listener_jwt_auth_provider.bal:90)";
                                                                yieldStatus = "BLOCKED";
                                                                break suspend;
                                                            }
                                                            // condition is reused: here it means validation
                                                            // succeeded. On success it is immediately reassigned
                                                            // to whether jwtCacheValue was non-null, which
                                                            // decides whether the payload is cached.
                                                            condition = !(validationResult instanceof BError) ? 1 : 0;
                                                        }
                                                        if (condition > 0) {
                                                            condition = jwtCacheValue != null ? 1 : 0;
                                                            break checkCache;
                                                        }
                                                        // Failure path: the message $bString8 and the BError
                                                        // from validateJwt, cast to ErrorValue, go to
                                                        // jwt_errors.prepareError, whose result becomes the
                                                        // return value.
                                                        validationErrorMessage = $_string_constants_0.$bString8;
                                                        validationError = (ErrorValue) validationResult;
                                                    }
                                                    state = 19;
                                                    result = jwt_errors.prepareError(strand, validationErrorMessage, validationError);
                                                    if (strand.isYielded()) {
                                                        yieldLocation = "ballerina.jwt.2.12.1:authenticate(listener_jwt_auth_provider.bal:97)";
                                                        yieldStatus = "BLOCKED";
                                                        break suspend;
                                                    }
                                                }
                                                // Both the validation-error return and a resumed
                                                // state 20 leave here, skipping the caching steps.
                                                break finish;
                                            }
                                            // A successful validation with no cache object skips
                                            // addToCache and just returns the payload.
                                            if (condition <= 0) {
                                                break setPayloadResult;
                                            }
                                            cacheForAdd = (BObject) jwtCacheValue;
                                            jwtToCache = jwt;
                                            payloadToCache = (MapValueImpl) validationResult;
                                        }
                                        // The payload is added under the full token string, the
                                        // same key that hasKey and validateFromCache receive, so a
                                        // later call with the same token can take the cached path.
                                        // The return value of addToCache is not used.
                                        state = 17;
                                        listener_jwt_auth_provider.addToCache(strand, cacheForAdd, jwtToCache, payloadToCache);
                                        if (strand.isYielded()) {
                                            yieldLocation = "ballerina.jwt.2.12.1:authenticate(listener_jwt_auth_provider.bal:93)";
                                            yieldStatus = "BLOCKED";
                                            break suspend;
                                        }
                                    }
                                    // Returns the validated payload, cast to MapValueImpl. This is
                                    // reached both after caching and when caching was skipped.
                                    result = (MapValueImpl) validationResult;
                                }
                                break finish;
                            }
                            // Error path for a bad part count. The function held in
                            // $_init.$prepareError_err is applied to the strand and the message,
                            // and its result becomes the cause passed to jwt_errors.prepareError.
                            // Both calls use the same message, $bString4.
                            state = 4;
                            errorCause = $_init.$prepareError_err.getFunction().apply(new Object[]{strand, errorMessage});
                            if (strand.isYielded()) {
                                yieldLocation = "ballerina.jwt.2.12.1:authenticate";
                                yieldStatus = "BLOCKED";
                                break suspend;
                            }
                        }
                        state = 5;
                        result = jwt_errors.prepareError(strand, errorMessage, errorCause);
                        // When prepareError completes, jump to the return. If it yields, fall
                        // through to record the location, and the frame is then saved.
                        if (!strand.isYielded()) {
                            break prepared;
                        }
                        yieldLocation = "ballerina.jwt.2.12.1:authenticate(listener_jwt_auth_provider.bal:79)";
                        yieldStatus = "BLOCKED";
                    }
                    // Every yield point lands here. All locals are copied into a new frame, with
                    // the int flags stored as booleans, together with the state, the invocation
                    // number, and where and why the strand blocked.
                    $frame$ListenerJwtAuthProvider_authenticate frame = new $frame$ListenerJwtAuthProvider_authenticate();
                    frame._1 = result;
                    frame._2 = jwt;
                    frame._6 = separatorRegex;
                    frame._9 = expectedPartCount;
                    frame._11 = sequenceList;
                    frame._12 = partCount;
                    frame._14 = regexSequence;
                    frame._16 = disjunction;
                    frame._27 = condition != 0;
                    frame._46 = cacheForLookup;
                    frame._3 = splitResult;
                    frame._4 = jwtToSplit;
                    frame._21 = jwtParts;
                    frame._28 = errorMessage;
                    frame._30 = errorCause;
                    frame._37 = jwtCacheValue;
                    frame._41 = hasKey != 0;
                    frame._44 = cacheKey;
                    frame._52 = cachedResult;
                    frame._53 = cacheForValidate;
                    frame._56 = jwtForCacheValidation;
                    frame._65 = validationResult;
                    frame._66 = jwtToValidate;
                    frame._68 = config;
                    frame._72 = jwksCacheValue;
                    frame._84 = cacheForAdd;
                    frame._87 = jwtToCache;
                    frame._89 = payloadToCache;
                    frame._98 = validationErrorMessage;
                    frame._100 = validationError;
                    frame.state = state;
                    // Saving the invocation number lets the resumed call keep its identity instead
                    // of taking a new number from functionInvocation.
                    frame.functionInvocation = invocation;
                    frame.yieldLocation = yieldLocation;
                    frame.yieldStatus = yieldStatus;
                    strand.frames.push(frame);
                    // Incrementing resumeIndex counts this frame for the next resumption. continue
                    // then ends the loop, because loop is 0, and the method returns whatever
                    // result holds; that value has no meaning while the strand is yielded.
                    strand.resumeIndex++;
                    continue;
                }
            }
            // Reached by a normal finish, with result holding the validated payload, a cached
            // payload or an error value.
            return result;
        }
        return result;
    }

    /**
     * Forwards the config to init through call. Because call returns null for "init", result stays
     * null whatever init produces, and anything init throws propagates out as an exception. The
     * same frame save and restore scheme as authenticate applies, with a single step that can
     * yield.
     */
    public Object $init$(Strand strand, MapValue validatorConfig) {
        MapValue config = null;
        Object result = null;
        int state = 0;
        int loop = 1;
        String yieldLocation = null;
        String yieldStatus = null;
        int invocation;
        if (strand.resumeIndex <= 0) {
            invocation = strand.functionInvocation++;
        } else {
            strand.resumeIndex--;
            $frame$ListenerJwtAuthProvider_$init$ frame = ($frame$ListenerJwtAuthProvider_$init$) strand.frames.pop();
            result = frame._1;
            validatorConfig = frame._2;
            config = frame._3;
            state = frame.state;
            invocation = frame.functionInvocation;
        }
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        while (loop != 0) {
            loop = 0;
            switch (state) {
                case 0:
                    // Case 0 only copies the argument and falls through, so a resume at state 1
                    // reuses the copy held in the frame.
                    config = validatorConfig;
                case 1:
                    {
                        state = 1;
                        // The state is set before the call, so a yield inside init saves state 1
                        // and the resume calls init again; init then pops its own frame, which
                        // lies beneath this one.
                        result = this.call(strand, "init", config);
                        if (!strand.isYielded()) {
                            break;
                        }
                        yieldLocation = "ballerina.jwt.2.12.1:$init$";
                        yieldStatus = "BLOCKED";
                    }
                // Reached by fall-through when init yielded, or directly for an unrecognised
                // state. It saves the frame and exits through continue, as authenticate does.
                default:
                    {
                        $frame$ListenerJwtAuthProvider_$init$ frame = new $frame$ListenerJwtAuthProvider_$init$();
                        frame._1 = result;
                        frame._2 = validatorConfig;
                        frame._3 = config;
                        frame.state = state;
                        frame.functionInvocation = invocation;
                        frame.yieldLocation = yieldLocation;
                        frame.yieldStatus = yieldStatus;
                        strand.frames.push(frame);
                        strand.resumeIndex++;
                        continue;
                    }
                case 2:
                    break;
            }
            return result;
        }
        return result;
    }

    /**
     * Sets up the fields in order: the read-only config first, then the first cache, then the
     * second cache and its preload. Both normal completions set result to null. The only error
     * path throws the preload error instead of returning it. Any yield saves the frame and returns
     * early, and the next call resumes at the saved state.
     */
    public Object init(Strand strand, MapValue validatorConfig) {
        Object clonedConfig = null;
        MapValue currentConfig = null;
        int condition = 0;
        Object jwtCacheValue = null;
        int flag = 0;
        MapValue jwksConfigMap = null;
        Object jwksCacheField = null;
        ErrorValue preloadError = null;
        Object configArg = null;
        Object jwtCacheConfigValue = null;
        Object newJwtCache = null;
        Object jwtCacheInitResult = null;
        MapValue jwtCacheConfig = null;
        Object jwksConfig = null;
        Object jwksConfigAccess = null;
        Object signatureConfigField = null;
        Object signatureConfig = null;
        int isNil = 0;
        int isPresent = 0;
        Object presentSignatureConfig = null;
        int isSignatureConfigType = 0;
        int checkSignatureConfig = 0;
        Object signatureConfigToCheck = null;
        int isAny = 0;
        int anyCheck = 0;
        MapValue clientConfig = null;
        Object jwksCacheConfigValue = null;
        Object newJwksCache = null;
        Object jwksCacheInitResult = null;
        MapValue jwksCacheConfig = null;
        Object preloadResult = null;
        BObject jwksCacheObject = null;
        BString jwksUrl = null;
        MapValue preloadClientConfig = null;
        Object result = null;
        int state = 0;
        int loop = 1;
        String yieldLocation = null;
        String yieldStatus = null;
        int invocation;
        // Same restore scheme as authenticate: a positive resumeIndex means this call's frame is
        // on top of the strand's stack, above any frame a nested cache call left.
        if (strand.resumeIndex <= 0) {
            invocation = strand.functionInvocation++;
        } else {
            strand.resumeIndex--;
            $frame$ListenerJwtAuthProvider_init frame = ($frame$ListenerJwtAuthProvider_init) strand.frames.pop();
            result = frame._1;
            validatorConfig = frame._2;
            clonedConfig = frame._8;
            currentConfig = frame._14;
            condition = frame._19 ? 1 : 0;
            jwtCacheValue = frame._21;
            flag = frame._96 ? 1 : 0;
            jwksConfigMap = frame._100;
            jwksCacheField = frame._111;
            preloadError = frame._143;
            configArg = frame._4;
            jwtCacheConfigValue = frame._11;
            newJwtCache = frame._22;
            jwtCacheInitResult = frame._24;
            jwtCacheConfig = frame._25;
            jwksConfig = frame._38;
            jwksConfigAccess = frame._39;
            signatureConfigField = frame._40;
            signatureConfig = frame._46;
            isNil = frame._48 ? 1 : 0;
            isPresent = frame._49 ? 1 : 0;
            presentSignatureConfig = frame._50;
            isSignatureConfigType = frame._63 ? 1 : 0;
            checkSignatureConfig = frame._64 ? 1 : 0;
            signatureConfigToCheck = frame._65;
            isAny = frame._81 ? 1 : 0;
            anyCheck = frame._82 ? 1 : 0;
            clientConfig = frame._97;
            jwksCacheConfigValue = frame._103;
            newJwksCache = frame._112;
            jwksCacheInitResult = frame._114;
            jwksCacheConfig = frame._115;
            preloadResult = frame._124;
            jwksCacheObject = frame._125;
            jwksUrl = frame._130;
            preloadClientConfig = frame._135;
            state = frame.state;
            invocation = frame.functionInvocation;
        }
        if (strand.cancel) {
            throw ErrorUtils.createCancelledFutureError();
        }
        while (loop != 0) {
            loop = 0;
            // The labels nest in reverse of the order the steps run. Breaking a label continues
            // right after its closing brace, so the innermost labels lead to the earliest steps.
            // The chain from presentTrue to anyResolved evaluates an optional access to the
            // $bString11 entry of the signature config, where a missing or wrongly typed config
            // gives null.
            checkPreload: {
                suspend: {
                    preload: {
                        initJwksCache: {
                            clearJwksCache: {
                                checkJwksCacheConfig: {
                                    checkJwksConfig: {
                                        assignJwksConfig: {
                                            jwksConfigNil: {
                                                anyResolved: {
                                                    checkAny: {
                                                        anyTrue: {
                                                            anyFalse: {
                                                                setAny: {
                                                                    anyMatched: {
                                                                        anyChecked: {
                                                                            checkAnyType: {
                                                                                checkIntersection: {
                                                                                    intersectionTrue: {
                                                                                        intersectionFalse: {
                                                                                            checkSignatureType: {
                                                                                                signatureTypeTrue: {
                                                                                                signatureTypeFalse: {
                                                                                                setSignatureType: {
                                                                                                checkNil: {
                                                                                                nilTrue: {
                                                                                                nilFalse: {
                                                                                                setNil: {
                                                                                                presentTrue: {
                                                                                                presentFalse: {
                                                                                                readSignatureConfig: {
                                                                                                jwtCacheDone: {
                                                                                                initJwtCache: {
                                                                                                switch (state) {
                                                                                                case 0:
                                                                                                configArg = validatorConfig;
                                                                                                case 1:
                                                                                                {
                                                                                                // If cloneReadOnly yields, state 1 makes the resume
                                                                                                // call it again with configArg restored from the
                                                                                                // frame.
                                                                                                state = 1;
                                                                                                // Stores a read-only clone instead of the caller's
                                                                                                // map, so the object does not keep the caller's map.
                                                                                                clonedConfig = value.cloneReadOnly(strand, configArg);
                                                                                                if (strand.isYielded()) {
                                                                                                yieldLocation = "ballerina.jwt.2.12.1:init(listener_jwt_auth_provider.bal:46)";
                                                                                                yieldStatus = "BLOCKED";
                                                                                                break suspend;
                                                                                                }
                                                                                                // setOnInitialization writes the field without the
                                                                                                // checkFieldUpdate call made by the public set. The
                                                                                                // config is then read back through get, so the rest
                                                                                                // of init works on the stored clone.
                                                                                                this.setOnInitialization($_string_constants_0.$bString6, clonedConfig);
                                                                                                currentConfig = (MapValueImpl) this.get($_string_constants_0.$bString6);
                                                                                                // The $bString9 entry of the config decides whether
                                                                                                // the first cache is built; a null value counts as
                                                                                                // absent.
                                                                                                jwtCacheConfigValue = currentConfig.get($_string_constants_0.$bString9);
                                                                                                condition = jwtCacheConfigValue != null ? 1 : 0;
                                                                                                }
                                                                                                case 2:
                                                                                                {
                                                                                                // A present entry creates a Cache of the cache
                                                                                                // module's type, then leaves the switch with a plain
                                                                                                // break to run the cache's $init$ with that entry as
                                                                                                // its config.
                                                                                                if (condition > 0) {
                                                                                                newJwtCache = new $value$Cache(ballerina.cache._3.$_init.$type$Cache);
                                                                                                jwtCacheConfig = (MapValueImpl) jwtCacheConfigValue;
                                                                                                break;
                                                                                                }
                                                                                                // An absent entry stores null in the $bString5 field
                                                                                                // and falls through to case 5, which skips the cache
                                                                                                // setup.
                                                                                                jwtCacheValue = null;
                                                                                                this.setOnInitialization($_string_constants_0.$bString5, jwtCacheValue);
                                                                                                }
                                                                                                // The cases from here are resume targets. Each
                                                                                                // breaks to just before the step whose state was
                                                                                                // saved; for example, state 32 lands on the second
                                                                                                // cache's $init$ call and state 33 on the preload
                                                                                                // call.
                                                                                                case 5:
                                                                                                break jwtCacheDone;
                                                                                                case 3:
                                                                                                break;
                                                                                                case 4:
                                                                                                break initJwtCache;
                                                                                                case 6:
                                                                                                break readSignatureConfig;
                                                                                                case 7:
                                                                                                break presentTrue;
                                                                                                case 8:
                                                                                                break presentFalse;
                                                                                                case 9:
                                                                                                break setNil;
                                                                                                case 10:
                                                                                                break nilTrue;
                                                                                                case 11:
                                                                                                break nilFalse;
                                                                                                case 12:
                                                                                                break checkNil;
                                                                                                case 13:
                                                                                                break jwksConfigNil;
                                                                                                case 14:
                                                                                                break setSignatureType;
                                                                                                case 15:
                                                                                                break signatureTypeTrue;
                                                                                                case 16:
                                                                                                break signatureTypeFalse;
                                                                                                case 17:
                                                                                                break checkSignatureType;
                                                                                                case 18:
                                                                                                break intersectionTrue;
                                                                                                case 19:
                                                                                                break intersectionFalse;
                                                                                                case 20:
                                                                                                break checkIntersection;
                                                                                                case 21:
                                                                                                break assignJwksConfig;
                                                                                                case 22:
                                                                                                break checkAnyType;
                                                                                                case 23:
                                                                                                break anyMatched;
                                                                                                case 24:
                                                                                                break anyChecked;
                                                                                                case 25:
                                                                                                break setAny;
                                                                                                case 26:
                                                                                                break anyTrue;
                                                                                                case 27:
                                                                                                break anyFalse;
                                                                                                case 28:
                                                                                                break checkAny;
                                                                                                case 29:
                                                                                                break anyResolved;
                                                                                                case 30:
                                                                                                break checkJwksConfig;
                                                                                                case 31:
                                                                                                break checkJwksCacheConfig;
                                                                                                case 32:
                                                                                                break initJwksCache;
                                                                                                case 33:
                                                                                                break preload;
                                                                                                case 34:
                                                                                                break checkPreload;
                                                                                                case 35:
                                                                                                throw preloadError;
                                                                                                case 36:
                                                                                                return result;
                                                                                                case 37:
                                                                                                return result;
                                                                                                case 38:
                                                                                                return result;
                                                                                                default:
                                                                                                break suspend;
                                                                                                }
                                                                                                // Calling $init$ through call lets the cache object
                                                                                                // yield. Its result is kept in jwtCacheInitResult
                                                                                                // but not inspected, and the field is set only after
                                                                                                // the call returns without yielding.
                                                                                                state = 3;
                                                                                                jwtCacheInitResult = ((BObject) newJwtCache).call(strand, "$init$", jwtCacheConfig);
                                                                                                if (strand.isYielded()) {
                                                                                                yieldLocation = "ballerina.jwt.2.12.1:init(listener_jwt_auth_provider.bal:49)";
                                                                                                yieldStatus = "BLOCKED";
                                                                                                break suspend;
                                                                                                }
                                                                                                jwtCacheValue = newJwtCache;
                                                                                                this.setOnInitialization($_string_constants_0.$bString5, jwtCacheValue);
                                                                                                }
                                                                                                }
                                                                                                // Reads the $bString10 entry from the stored config;
                                                                                                // a null here means the signature config is absent.
                                                                                                currentConfig = (MapValueImpl) this.get($_string_constants_0.$bString6);
                                                                                                signatureConfigField = currentConfig.get($_string_constants_0.$bString10);
                                                                                                signatureConfig = signatureConfigField;
                                                                                                // With condition set to 1, the next test marks the
                                                                                                // entry as present and passes it on to the null
                                                                                                // test.
                                                                                                condition = 1;
                                                                                                }
                                                                                                if (condition > 0) {
                                                                                                isPresent = 1;
                                                                                                presentSignatureConfig = signatureConfig;
                                                                                                break presentTrue;
                                                                                                }
                                                                                                isPresent = 0;
                                                                                                }
                                                                                                break setNil;
                                                                                                }
                                                                                                }
                                                                                                // isNil is true when the signature config entry is
                                                                                                // null. In that case jwksConfigAccess takes that
                                                                                                // null, and the chain skips straight to the
                                                                                                // assignment of jwksConfig.
                                                                                                if (isPresent > 0) {
                                                                                                isNil = presentSignatureConfig == null ? 1 : 0;
                                                                                                break nilTrue;
                                                                                                }
                                                                                                isNil = 0;
                                                                                                }
                                                                                                break checkNil;
                                                                                                }
                                                                                                }
                                                                                                if (isNil > 0) {
                                                                                                jwksConfigAccess = presentSignatureConfig;
                                                                                                break jwksConfigNil;
                                                                                                }
                                                                                                condition = 1;
                                                                                                }
                                                                                                // A non-null signature config is handed to the type
                                                                                                // test, and only a match lets its $bString11 entry
                                                                                                // be read.
                                                                                                if (condition > 0) {
                                                                                                checkSignatureConfig = 1;
                                                                                                signatureConfigToCheck = signatureConfig;
                                                                                                break signatureTypeTrue;
                                                                                                }
                                                                                                checkSignatureConfig = 0;
                                                                                                }
                                                                                                break checkSignatureType;
                                                                                                }
                                                                                            }
                                                                                            // The intersection type is built on each call from
                                                                                            // the ValidatorSignatureConfig type reference and
                                                                                            // PredefinedTypes.TYPE_READONLY, and the stored
                                                                                            // value is checked against it with
                                                                                            // TypeChecker.checkIsType.
                                                                                            if (checkSignatureConfig > 0) {
                                                                                                isSignatureConfigType = TypeChecker.checkIsType(signatureConfigToCheck,
                                                                                                        new BIntersectionType("", $_module_constants.$module0, new Type[]{
                                                                                                        $_typeref_type_constants.$typeRefType$ValidatorSignatureConfig, PredefinedTypes.TYPE_READONLY},
                                                                                                        $_init.$type$_ballerina_0047jwt_00582_0058ValidatorSignatureConfig___readonly_,
                                                                                                        6, true)) ? 1 : 0;
                                                                                                break intersectionTrue;
                                                                                            }
                                                                                            isSignatureConfigType = 0;
                                                                                        }
                                                                                        break checkIntersection;
                                                                                    }
                                                                                }
                                                                                // On a match, jwksConfigAccess is the $bString11
                                                                                // entry of the signature config, which may itself be
                                                                                // null.
                                                                                if (isSignatureConfigType > 0) {
                                                                                    MapValueImpl signatureConfigMap = (MapValueImpl) signatureConfigToCheck;
                                                                                    jwksConfigAccess = signatureConfigMap.get($_string_constants_0.$bString11);
                                                                                    break assignJwksConfig;
                                                                                }
                                                                                condition = 1;
                                                                            }
                                                                            // A failed type check sets anyCheck to 1 directly,
                                                                            // because condition is 1. isAny then becomes 1 and
                                                                            // jwksConfigAccess is set to null, so a signature
                                                                            // config of another type is treated like one with no
                                                                            // $bString11 entry.
                                                                            if (condition > 0) {
                                                                                anyCheck = 1;
                                                                                break anyMatched;
                                                                            }
                                                                            anyCheck = TypeChecker.checkIsType(signatureConfig,
                                                                                    PredefinedTypes.TYPE_ANY) ? 1 : 0;
                                                                        }
                                                                        break setAny;
                                                                    }
                                                                }
                                                                if (anyCheck > 0) {
                                                                    isAny = 1;
                                                                    break anyTrue;
                                                                }
                                                                isAny = 0;
                                                            }
                                                            break checkAny;
                                                        }
                                                    }
                                                    if (isAny <= 0) {
                                                        break assignJwksConfig;
                                                    }
                                                    jwksConfigAccess = null;
                                                }
                                                break assignJwksConfig;
                                            }
                                        }
                                        // All branches join here: jwksConfig is either the
                                        // $bString11 entry or null, and flag records whether it is
                                        // non-null.
                                        jwksConfig = jwksConfigAccess;
                                        flag = jwksConfig != null ? 1 : 0;
                                    }
                                    // Without that entry there is no second cache: the $bString7
                                    // field is cleared and init returns null.
                                    if (flag <= 0) {
                                        break clearJwksCache;
                                    }
                                    // The $bString12 entry is kept for the preload call; a null
                                    // entry passes the MapValueImpl cast and is passed on as null.
                                    jwksConfigMap = (MapValueImpl) jwksConfig;
                                    clientConfig = (MapValueImpl) jwksConfigMap.get($_string_constants_0.$bString12);
                                    jwksCacheConfigValue = jwksConfigMap.get($_string_constants_0.$bString9);
                                    condition = jwksCacheConfigValue != null ? 1 : 0;
                                }
                                // The second cache is built and preloaded only when this map's
                                // $bString9 entry is present. For example, a map holding
                                // $bString13 but no $bString9 entry leaves the $bString7 field
                                // null, and init returns without preloading.
                                if (condition > 0) {
                                    newJwksCache = new $value$Cache(ballerina.cache._3.$_init.$type$Cache);
                                    jwksCacheConfig = (MapValueImpl) jwksCacheConfigValue;
                                    break initJwksCache;
                                }
                            }
                            this.setOnInitialization($_string_constants_0.$bString7, null);
                            result = null;
                            return result;
                        }
                        // As with the first cache, construction and the $init$ call are separate
                        // steps, so a yield inside $init$ resumes at state 32 with newJwksCache
                        // taken from the frame.
                        state = 32;
                        jwksCacheInitResult = ((BObject) newJwksCache).call(strand, "$init$", jwksCacheConfig);
                        if (strand.isYielded()) {
                            yieldLocation = "ballerina.jwt.2.12.1:init(listener_jwt_auth_provider.bal:58)";
                            yieldStatus = "BLOCKED";
                            break suspend;
                        }
                        // The field is written and then read back and cast with
                        // TypeChecker.checkCast to the Cache type, so the preload receives the
                        // stored object. The URL is read as a string from the $bString13 entry of
                        // the same map.
                        this.setOnInitialization($_string_constants_0.$bString7, newJwksCache);
                        jwksCacheField = this.get($_string_constants_0.$bString7);
                        jwksCacheObject = (BObject) TypeChecker.checkCast(jwksCacheField, ballerina.cache._3.$_init.$type$Cache);
                        jwksUrl = jwksConfigMap.getStringValue($_string_constants_0.$bString13);
                        preloadClientConfig = clientConfig;
                    }
                    state = 33;
                    // A null result counts as success. A non-null result sets flag, which is
                    // tested after the labeled blocks end; the break to checkPreload skips the
                    // frame save.
                    preloadResult = listener_jwt_auth_provider.preloadJwksToCache(strand, jwksCacheObject, jwksUrl, preloadClientConfig);
                    if (!strand.isYielded()) {
                        flag = preloadResult != null ? 1 : 0;
                        break checkPreload;
                    }
                    yieldLocation = "ballerina.jwt.2.12.1:init(listener_jwt_auth_provider.bal:59)";
                    yieldStatus = "BLOCKED";
                }
                $frame$ListenerJwtAuthProvider_init frame = new $frame$ListenerJwtAuthProvider_init();
                frame._1 = result;
                frame._2 = validatorConfig;
                frame._8 = clonedConfig;
                frame._14 = currentConfig;
                frame._19 = condition != 0;
                frame._21 = jwtCacheValue;
                frame._96 = flag != 0;
                frame._100 = jwksConfigMap;
                frame._111 = jwksCacheField;
                frame._143 = preloadError;
                frame._4 = configArg;
                frame._11 = jwtCacheConfigValue;
                // Both new-cache locals hold either a Cache object or null, so these BObject casts
                // succeed whenever they are reached.
                frame._22 = (BObject) newJwtCache;
                frame._24 = jwtCacheInitResult;
                frame._25 = jwtCacheConfig;
                frame._38 = jwksConfig;
                frame._39 = jwksConfigAccess;
                frame._40 = signatureConfigField;
                frame._46 = signatureConfig;
                frame._48 = isNil != 0;
                frame._49 = isPresent != 0;
                frame._50 = presentSignatureConfig;
                frame._63 = isSignatureConfigType != 0;
                frame._64 = checkSignatureConfig != 0;
                frame._65 = signatureConfigToCheck;
                frame._81 = isAny != 0;
                frame._82 = anyCheck != 0;
                frame._97 = clientConfig;
                frame._103 = jwksCacheConfigValue;
                frame._112 = (BObject) newJwksCache;
                frame._114 = jwksCacheInitResult;
                frame._115 = jwksCacheConfig;
                frame._124 = preloadResult;
                frame._125 = jwksCacheObject;
                frame._130 = jwksUrl;
                frame._135 = preloadClientConfig;
                frame.state = state;
                frame.functionInvocation = invocation;
                frame.yieldLocation = yieldLocation;
                frame.yieldStatus = yieldStatus;
                strand.frames.push(frame);
                strand.resumeIndex++;
                continue;
            }
            // A non-nil result of preloading the JWKS is an error and is raised as a panic.
            if (flag > 0) {
                preloadError = (ErrorValue) preloadResult;
                throw preloadError;
            }
            // Normal completion after a successful preload. The earlier return covers the case
            // where no second cache is built.
            result = null;
            return result;
        }
        return result;
    }

    /**
     * Creates the object for the given type. All three fields stay null until $init$ and init run
     * through call.
     */
    public $value$ListenerJwtAuthProvider(Type bType) {
        super(bType);
    }

    /**
     * Dispatches by method name and casts the first argument: init and $init$ expect a
     * MapValueImpl, and authenticate expects a BString. init and $init$ report null whatever their
     * own result; only authenticate's value is returned. An unknown name throws an ErrorValue.
     */
    @Override
    public Object call(Strand strand, String methodName, Object... args) {
        switch (methodName) {
            case "init":
                init(strand, (MapValueImpl) args[0]);
                return null;
            case "$init$":
                $init$(strand, (MapValueImpl) args[0]);
                return null;
            case "authenticate":
                return authenticate(strand, (BString) args[0]);
        }
        throw new ErrorValue(StringUtils.fromString("No such method: " + methodName));
    }

    /**
     * Unwraps the string and delegates to the String overload.
     */
    @Override
    public Object get(BString fieldName) {
        return get(fieldName.getValue());
    }

    /**
     * Returns the raw field value, which is null for any field not yet set.
     */
    public Object get(String fieldName) {
        switch (fieldName) {
            case "validatorConfig":
                return this.validatorConfig;
            case "jwtCache":
                return this.jwtCache;
            case "jwksCache":
                return this.jwksCache;
        }
        throw new ErrorValue(StringUtils.fromString("No such field: " + fieldName));
    }

    /**
     * The public setter passes the name and value to checkFieldUpdate before storing, whereas
     * setOnInitialization stores directly.
     */
    public void set(BString fieldName, Object value) {
        String fieldNameStr = fieldName.getValue();
        checkFieldUpdate(fieldNameStr, value);
        set(fieldNameStr, fieldName, value);
    }

    /**
     * Shared store for both public setters. Only validatorConfig is cast; the other two fields
     * accept any value, including null.
     */
    protected void set(String fieldNameStr, BString fieldName, Object value) {
        switch (fieldNameStr) {
            case "validatorConfig":
                this.validatorConfig = (MapValueImpl) value;
                return;
            case "jwtCache":
                this.jwtCache = value;
                return;
            case "jwksCache":
                this.jwksCache = value;
                return;
        }
        throw new ErrorValue(StringUtils.fromString("No such field: " + fieldNameStr));
    }

    /**
     * Used throughout init to write fields without the checkFieldUpdate call.
     */
    public void setOnInitialization(BString fieldName, Object value) {
        set(fieldName.getValue(), fieldName, value);
    }
}
