// A stand-in for the app's backend, for tries on this machine: a small Node.js server (no packages)
// that serves the six endpoints of network/ApiService from data.json beside it, under /api/.
// It listens on 127.0.0.1, port 8080, or the port given as `node stubs/server.js PORT` or in PORT.
// Tokens, devices and preference changes live in memory for the run.
'use strict';
const http = require('http');
const crypto = require('crypto');
const data = require('./data.json');

const PORT = Number(process.argv[2] || process.env.PORT || 8080);
const DEFAULT_SPEED_KMH = 20; // for a running bus that reports speed 0
const tokens = new Map(); // token -> student
const devices = new Map(); // student id -> posted map

const byId = (list, id) => list.find((x) => x.id === id);
const running = (bus) => bus.location != null;

function studentJson(s) {
  const station = byId(data.stations, s.station_id);
  return {
    id: s.id, student_id: s.student_id, name: s.name, preferred_name: s.preferred_name, gender: s.gender,
    mobile: s.mobile, route_id: s.route_id, route_name: byId(data.routes, s.route_id).name,
    station_id: s.station_id, station_name: station.name, language: s.language,
    voice_enabled: s.voice_enabled, auto_select_bus: s.auto_select_bus,
  };
}

function busJson(bus, s) {
  const { location, route_id, ...fields } = bus;
  return { ...fields, is_preferred: s.preferred_bus_ids.includes(bus.id),
    live_status: running(bus) ? 'Running' : 'Not Started' };
}

// Buses of the student's route that the student may ride.
function eligibleBuses(s) {
  return data.buses.filter((b) => b.route_id === s.route_id && (b.bus_type !== 'FEMALE_ONLY' || s.gender === 'FEMALE'));
}

function distanceKm(lat1, lng1, lat2, lng2) {
  const rad = (d) => (d * Math.PI) / 180;
  const a = Math.sin(rad(lat2 - lat1) / 2) ** 2
    + Math.cos(rad(lat1)) * Math.cos(rad(lat2)) * Math.sin(rad(lng2 - lng1) / 2) ** 2;
  return 2 * 6371 * Math.asin(Math.sqrt(a));
}

function status(km, minutes) {
  if (km <= 0.1) return ['arrived', 'Arrived', 'success'];
  if (minutes <= 2) return ['almost_here', 'Almost Here', 'warning'];
  if (minutes <= 10) return ['arriving_soon', 'Arriving Soon', 'primary'];
  return ['on_the_way', 'On the Way', 'info'];
}

function liveBus(s) {
  const station = byId(data.stations, s.station_id);
  const stationJson = { id: station.id, name: station.name, latitude: station.latitude, longitude: station.longitude };
  const km = (b) => distanceKm(b.location.latitude, b.location.longitude, station.latitude, station.longitude);
  const nearest = (list) => list.sort((a, b) => km(a) - km(b))[0];
  const candidates = eligibleBuses(s).filter(running);
  const bus = nearest(candidates.filter((b) => s.preferred_bus_ids.includes(b.id)))
    || (s.auto_select_bus ? nearest(candidates) : undefined);
  if (!bus) return { has_bus: false, status: 'no_bus', status_label: 'No bus running', student_station: stationJson };

  const distance = Math.round(km(bus) * 10) / 10;
  const speed = bus.location.speed > 0 ? bus.location.speed : DEFAULT_SPEED_KMH;
  const minutes = Math.round((distance / speed) * 60);
  const arrival = new Date(Date.now() + minutes * 60000);
  const hhmm = `${String(arrival.getHours()).padStart(2, '0')}:${String(arrival.getMinutes()).padStart(2, '0')}`;
  const [code, label, badge] = status(distance, minutes);
  return {
    has_bus: true, status: code, status_label: label, status_badge: badge, bus: busJson(bus, s),
    location: { ...bus.location },
    eta: { distance_km: distance, eta_minutes: minutes, estimated_arrival_time: hhmm },
    student_station: stationJson,
  };
}

const isFlag = (v) => v === 0 || v === 1;

// Checks every field first, so a refused request changes nothing.
function updatePreferences(s, body) {
  const ids = body.preferred_bus_ids;
  if (ids !== undefined) {
    const allowed = eligibleBuses(s).map((b) => b.id);
    if (!Array.isArray(ids) || !ids.every((id) => allowed.includes(id))) {
      return 'preferred_bus_ids must list buses you may ride';
    }
  }
  if (body.auto_select_bus !== undefined && !isFlag(body.auto_select_bus)) return 'auto_select_bus must be 1 or 0';
  if (body.voice_enabled !== undefined && !isFlag(body.voice_enabled)) return 'voice_enabled must be 1 or 0';
  if (body.language !== undefined && !['bn', 'en'].includes(body.language)) return 'language must be "bn" or "en"';
  if (ids !== undefined) s.preferred_bus_ids = ids;
  if (body.auto_select_bus !== undefined) s.auto_select_bus = body.auto_select_bus === 1;
  if (body.voice_enabled !== undefined) s.voice_enabled = body.voice_enabled === 1;
  if (body.language !== undefined) s.language = body.language;
  return null;
}

function handle(method, path, body, student) {
  const route = `${method} ${path}`;
  if (route === 'POST /api/auth/login') {
    if (!body.student_id || !body.password) return [422, 'student_id and password are required'];
    const s = data.students.find((x) => x.student_id === body.student_id && x.password === body.password);
    if (!s) return [401, 'Invalid student ID or password'];
    const token = crypto.randomBytes(24).toString('hex');
    tokens.set(token, s);
    return [200, 'Login successful', { token, user_type: 'student', student: studentJson(s) }];
  }
  const known = ['POST /api/device/register', 'GET /api/student/profile', 'GET /api/student/buses',
    'GET /api/student/live-bus', 'POST /api/student/preferences'];
  if (!known.includes(route)) return [404, 'Not found'];
  if (!student) return [401, 'Unauthenticated'];
  switch (route) {
    case 'POST /api/device/register':
      if (Object.keys(body).length === 0) return [422, 'Nothing to register'];
      devices.set(student.id, body);
      return [200, 'Device registered', null];
    case 'GET /api/student/profile':
      return [200, 'Profile', studentJson(student)];
    case 'GET /api/student/buses':
      return [200, 'Buses', eligibleBuses(student).map((b) => busJson(b, student))];
    case 'GET /api/student/live-bus':
      return [200, 'Live bus', liveBus(student)];
    default: {
      const error = updatePreferences(student, body);
      return error ? [422, error] : [200, 'Preferences updated', null];
    }
  }
}

http.createServer((req, res) => {
  let raw = '';
  req.on('data', (chunk) => { raw += chunk; });
  req.on('end', () => {
    let body = {};
    let answer;
    try {
      body = raw.trim() ? JSON.parse(raw) : {};
    } catch (e) {
      answer = [400, 'Body is not JSON'];
    }
    if (body === null || typeof body !== 'object') answer = [400, 'Body must be a JSON object'];
    const auth = /^Bearer (.+)$/.exec(req.headers.authorization || '');
    const student = auth ? tokens.get(auth[1]) : undefined;
    const [code, message, payload] = answer || handle(req.method, req.url.split('?')[0], body, student);
    const json = { success: code === 200, message };
    if (payload !== undefined) json.data = payload;
    res.writeHead(code, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify(json));
    console.log(`${req.method} ${req.url} -> ${code}`);
  });
}).listen(PORT, '127.0.0.1', () => console.log(`Backend stand-in on http://127.0.0.1:${PORT}/api/`));
